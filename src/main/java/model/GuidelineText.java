/*
 * JsonName maps the JSON key Name onto name, and getName returns that field unchanged.
 */
package model;

import json.JsonName;

/**
 * One description of a WBGT guideline group (what the picked setting means, such as a work/rest
 * regime): the name of its string resource.
 */
public class GuidelineText {
    @JsonName("Name")
    public String name;

    public String getName() {
        return name;
    }
}
