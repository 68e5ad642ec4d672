package com.lordavex.who.ui.dialog.drawoverpermission
