/*
 * LitePal-persisted row holding a title and an image string as public column fields.
 */
package computer.aided.design.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title, image;
}
