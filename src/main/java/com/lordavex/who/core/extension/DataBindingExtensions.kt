package com.lordavex.who.core.extension
