package com.lordavex.who.stream
