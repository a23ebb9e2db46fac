/*
 * Bundles course_id, member_id and page, all non-null strings, with page kept as text too.
 */
package com.evnotro.ttscore.mvp

data class OtherDetailParam(val course_id: String, val member_id: String, val page: String )
