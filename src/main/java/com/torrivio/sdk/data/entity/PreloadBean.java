/*
 * Describes one preload entry: a placement id, a style string and a width and height. The
 * constructor fills all four at once; setters allow each to be changed later without checks.
 */
package com.torrivio.sdk.data.entity;

public class PreloadBean
{
    /**
     * 广告位id
     */
    private String placementId;
    /**
     * 广告样式
     */
    private String style;
    /**
     * Plain ints with no unit fixed in this class.
     */
    private int plWidth;
    private int plHeight;

    /**
     * Stores all four values as given; null strings or zero or negative sizes are accepted, e.g.
     * new PreloadBean(null, null, 0, 0) is valid.
     */
    public PreloadBean(String placementId, String style, int plWidth, int plHeight)
    {
        this.placementId = placementId;
        this.style = style;
        this.plWidth = plWidth;
        this.plHeight = plHeight;
    }

    public int getPlHeight()
    {
        return plHeight;
    }

    public int getPlWidth()
    {
        return plWidth;
    }

    public String getPlacementId()
    {
        return placementId;
    }

    public String getStyle()
    {
        return style;
    }

    public void setPlHeight(int plHeight)
    {
        this.plHeight = plHeight;
    }

    public void setPlWidth(int plWidth)
    {
        this.plWidth = plWidth;
    }

    public void setPlacementId(String placementId)
    {
        this.placementId = placementId;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    /**
     * Prints all four fields, quoting the two strings.
     */
    @Override
    public String toString()
    {
        return "PreloadBean{" +
                "placementId='" + placementId + '\'' +
                ", style='" + style + '\'' +
                ", plWidth=" + plWidth +
                ", plHeight=" + plHeight +
                '}';
    }
}
