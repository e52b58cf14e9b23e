/*
 * A mutable record of two ints and two flags for one page entry. The copy constructor copies all
 * four, so a copy can be edited without touching the source.
 */
package com.dalbelix.kdex.managers;

public final class PageFlags
{
    public int position;
    public int count;
    public boolean pinned;
    public boolean hidden;

    public PageFlags(int position, int count, boolean pinned, boolean hidden)
    {
        this.position = position;
        this.count = count;
        this.pinned = pinned;
        this.hidden = hidden;
    }

    public PageFlags(PageFlags item)
    {
        position = item.position;
        count = item.count;
        pinned = item.pinned;
        hidden = item.hidden;
    }
}
