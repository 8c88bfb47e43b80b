package computer.aided.design.entity;

import java.io.Serializable;

/**
 * Passed to ArticleDetailActivity1 under "model": the title, the body text (kept in url) and an
 * image address.
 */
public class ArticleModel1 implements Serializable {
    public String name;
    public String url;
    public String img;
}
