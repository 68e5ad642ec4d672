/*
 * Gson-filled entry of a premium content group selection. title and iconUrl are lateinit, so
 * reading either before it is set throws UninitializedPropertyAccessException.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIPremiumContentGroupSelectionItem{
    @SerializedName("title")
    lateinit var title : String

    @SerializedName("description")
    var description : String? = null

    @SerializedName("icon_url")
    lateinit var iconUrl : String

    /**
     * Raw Int rather than the enum, so any number is accepted.
     */
    @SerializedName("selection_type")
    var selectionType : Int? = null

    @SerializedName("is_select_all")
    var isSelectAll : Boolean = false
}
