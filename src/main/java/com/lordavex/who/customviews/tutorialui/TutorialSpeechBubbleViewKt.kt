package com.lordavex.who.customviews.tutorialui
