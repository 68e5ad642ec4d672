package com.garreza.lib_face_unity.view
