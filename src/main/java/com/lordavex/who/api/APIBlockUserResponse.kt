package com.lordavex.who.api

/**
 * Reply of the blockUser function; a parsed reply means the block succeeded, and no caller reads
 * anything from it.
 */
class APIBlockUserResponse
