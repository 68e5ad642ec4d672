package com.lordavex.who.domain.call.privatecall
