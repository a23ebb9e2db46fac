/*
 * Holds an item's id, name, picture, stars, brief and classify name as strings.
 */
package com.evnotro.ttscore.mvp

data class ManageStudyBean(
    val id: String,
    val name: String,
    val pic: String,
    val stars: String,
    val brief: String,
    val classify_name: String
)
