package com.lordavex.who.core.model
