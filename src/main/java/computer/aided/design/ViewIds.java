package computer.aided.design;

/**
 * View ids looked up by code that finds its views itself instead of through ButterKnife. Each one
 * is the layout id of the same name; topBar and topbar are both the top bar.
 */
public final class ViewIds {
    public static final int backButton = R.id.backButton;
    public static final int submitButton = R.id.submitButton;
    public static final int feedbackInput = R.id.feedbackInput;
    public static final int topBar = R.id.topbar;
    public static final int topbar = R.id.topbar;
    public static final int list = R.id.list;
    public static final int imageRecycler = R.id.imageRecycler;
    public static final int downloadButton = R.id.downloadButton;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int imageBackground = R.id.imageBackground;
    public static final int recyclerPickerMedia = R.id.recyclerPickerMedia;
    public static final int emptyView = R.id.emptyView;
    public static final int feedback = R.id.feedback;
    public static final int privacy = R.id.privacy;
    public static final int policy = R.id.policy;
    public static final int pickPicture = R.id.pickPicture;
    public static final int pickPictures = R.id.pickPictures;
    public static final int pickVideos = R.id.pickVideos;
    public static final int pickAudios = R.id.pickAudios;
}
