/*
 * Names a ReportOption list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.ui.report.ReportOption

class ReportOptions : ArrayList<ReportOption>()
