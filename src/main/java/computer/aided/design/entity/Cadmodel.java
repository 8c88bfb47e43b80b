package computer.aided.design.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One row of table cadmodel in maomi.db; the fields are named after its columns.
 */
public class Cadmodel extends LitePalSupport {
    private String title;
    private String imgpath;
    /**
     * HTML fragment shown by WebActivity.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getContent() {
        return content;
    }
}
