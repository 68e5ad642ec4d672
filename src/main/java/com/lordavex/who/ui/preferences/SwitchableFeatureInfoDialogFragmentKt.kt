package com.lordavex.who.ui.preferences
