/*
 * Event carrying one File, whose reference can be swapped after creation.
 */
package com.calnonex.mcxqqr

import java.io.File

class FeedbackFileEvent(var file: File)
