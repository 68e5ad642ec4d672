package com.lordavex.who.domain.usecase.upload
