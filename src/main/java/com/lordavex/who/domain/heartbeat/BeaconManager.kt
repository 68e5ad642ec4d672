package com.lordavex.who.domain.heartbeat
