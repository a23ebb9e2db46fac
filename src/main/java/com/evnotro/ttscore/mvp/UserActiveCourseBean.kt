/*
 * Describes one member's course entry, whose checked flag can change after creation.
 */
package com.evnotro.ttscore.mvp

/**
 * Since checked takes part in equals and hashCode, toggling it changes both.
 */
data class UserActiveCourseBean( 
    val member_id:String,  
    val course_id:String,  
    val coursename:String, 
    val pic_url:String, 
    var checked:Boolean, 
)
