/*
 * JsonName maps the JSON key Name onto name, and getName returns that field unchanged.
 */
package model;

import json.JsonName;

/**
 * One value of a WBGT guideline group (the level the device's settings pick, such as a work load
 * or a clothing level): the name of its string resource.
 */
public class GuidelineValue {
    @JsonName("Name")
    public String name;

    public String getName() {
        return name;
    }
}
