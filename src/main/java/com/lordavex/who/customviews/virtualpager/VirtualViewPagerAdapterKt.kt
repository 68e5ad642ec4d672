package com.lordavex.who.customviews.virtualpager
