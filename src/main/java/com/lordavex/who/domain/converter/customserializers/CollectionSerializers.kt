package com.lordavex.who.domain.converter.customserializers
