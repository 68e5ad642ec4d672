package com.lordavex.who.domain.model.view
