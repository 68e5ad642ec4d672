package com.lordavex.who.agora
