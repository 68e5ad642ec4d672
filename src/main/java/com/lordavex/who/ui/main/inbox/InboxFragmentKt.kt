package com.lordavex.who.ui.main.inbox
