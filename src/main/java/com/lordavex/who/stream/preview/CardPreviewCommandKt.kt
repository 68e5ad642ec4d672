package com.lordavex.who.stream.preview
