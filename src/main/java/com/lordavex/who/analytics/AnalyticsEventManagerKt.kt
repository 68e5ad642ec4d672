package com.lordavex.who.analytics
