package computer.aided.design.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String des;
    public String img1;
    public String title;
    public String url;

    public ArticleModel(String t, String im1, String ur) {
        this.title = t;
        this.img1 = im1;
        this.url = ur;
    }

    public ArticleModel(String t,String d,String im1,String ur) {
        this.title = t;
        this.des = d;
        this.img1 = im1;
        this.url = ur;
    }
}
