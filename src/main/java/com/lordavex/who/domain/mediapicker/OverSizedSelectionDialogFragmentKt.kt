package com.lordavex.who.domain.mediapicker
