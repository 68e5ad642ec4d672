package com.lordavex.who.ui.premiummedia
