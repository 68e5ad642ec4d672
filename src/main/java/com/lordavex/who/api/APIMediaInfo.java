/*
 * Tells whether visual and sound media are available. Both are nullable Booleans, so an absent key
 * reads as null rather than false.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIMediaInfo {

    @SerializedName("visual_available")
    private Boolean visualAvailable;

    @SerializedName("sound_available")
    private Boolean soundAvailable;


    public Boolean getSoundAvailable() {
        return soundAvailable;
    }

    public Boolean getVisualAvailable() {
        return visualAvailable;
    }


}
