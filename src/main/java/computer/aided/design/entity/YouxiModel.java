/*
 * LitePal-persisted record whose nine public string fields each map to a column, including a sysId
 * string.
 */
package computer.aided.design.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String biaoqian, image, renqi, score, title, type;
    public String huamian, yunyingshang, sysId;
}
