package com.lordavex.who.fragments.dailyaward
