package com.lordavex.who.agora.listeners

import io.agora.rtc2.IRtcEngineEventHandler

/**
 * Base for screen-side RTC engine handlers: every callback does nothing until overridden, so a
 * handler registered with [com.lordavex.who.agora.AgoraEventHandlerManager] overrides only the
 * events it needs.
 */
abstract class AgoraEventHandlerWrapper : IRtcEngineEventHandler()
