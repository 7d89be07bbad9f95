/*
 * Central table of the server base address, score type codes and relative API paths. URL_PREFIX is
 * computed once when the class is first initialized; everything else is a literal. Every path
 * starts with a slash and names no host.
 */
package com.garvivel.cyzk.netUtil;

/**
 * 接口地址与积分类型
 * The server's address comes from the setting "cyzk.server" (a system property); by default it is
 * this machine's loopback. Paths that an id is appended to end with "/".
 */
public class Constants {

    /**
     * Because this calls a method it is not a compile-time constant: other classes read it at run
     * time, and the property must be set before Constants is first used, as later changes are
     * never seen.
     */
    public static final String URL_PREFIX = System.getProperty("cyzk.server", "http://127.0.0.1:18930");
    /** 课程视频 */
    public static final String URL_PREFIX_COURSE = URL_PREFIX;

    /** 积分类型: 1 阅读一分钟, 4 课程五分钟, 其余立即上传 */
    public static final int READINGSCORE = 1;
    /**
     * These codes are int literals, so javac copies them into each class that uses them and
     * changing one needs those classes rebuilt; the six values 1 to 6 are distinct, so they can
     * serve as switch labels.
     */
    public static final int ANSWERSCORE = 2;
    public static final int REMARKSCORE = 3;
    public static final int COURSESCORE = 4;
    public static final int VEDIOSCORE = 5;
    public static final int TESTSCORE = 6;

    /** 登录 */
    public static final String LOGIN = "/users/login";

    /** 首页 */
    public static final String INDEX = "/index";
    /**
     * Both extend INDEX by one segment, so the three home paths share the /index prefix.
     */
    public static final String QUERYINDEX = "/index/query";
    public static final String XIAOXIINDEX = "/index/xiaoxi";

    /** 查验 */
    public static final String GETSTANDARD2018 = "/standards2018/standard";
    /**
     * Takes an appended id, for example this plus abc gives /standards2018/struct/abc, while
     * GETSTANDARD2018 above takes none.
     */
    public static final String GETSTRUCT2018 = "/standards2018/struct/";
    public static final String GETUSEPROPERTY2018 = "/standards2018/useproperty/";
    public static final String GETUSEBYBUSINESS2018 = "/standards2018/usebybusiness/";
    /**
     * Same last segment as GETUSEBYBUSINESS2018 but under /standards instead of /standards2018.
     */
    public static final String getUseByBusiness = "/standards/usebybusiness/";
    public static final String STANDARDINDEX = "/standards/index/";
    /**
     * The three check-flow paths share /checkflows; only GETALL ends with a slash for an appended
     * id.
     */
    public static final String CHECK_FLOW = "/checkflows";
    public static final String CHECK_FLOW_BY_ID = "/checkflows/byid";
    public static final String GETALL = "/checkflows/all/";
    public static final String QUERYALL = "/guides/all";
    public static final String TECHSUPPORTS_XYCL = "/techsupports/xycl";

    /** 收藏 */
    public static final String ISSC = "/collects/issc";
    public static final String SC = "/collects/sc";
    public static final String COLLECTSLIST = "/collects/list";
    public static final String QXSC = "/collects/cancel";

    /** 发现 */
    public static final String FINDINDEX = "/finds/index";
    public static final String FINDINDEX_PAGE = "/finds/page";
    public static final String FINDLIST = "/finds/list";
    /**
     * The only path in the find group that ends with a slash.
     */
    public static final String LOCATION = "/locations/";
    public static final String RECOMMEND = "/finds/recommend";
    public static final String A_TO = "/finds/content";
    /**
     * ADD, GETBYZY and COMMENTLIKE sit under /comments, not /finds.
     */
    public static final String ADD = "/comments/add";
    public static final String GETBYZY = "/comments/byzy";
    public static final String COMMENTLIKE = "/comments/like";

    /** 交流 */
    public static final String ZIXUNALL = "/zixuns/all";
    public static final String ZIXUNINDEX = "/zixuns/index";
    public static final String ZIXUNUPLOAD = "/zixuns/upload";
    public static final String ZIXUNADD = "/zixuns/add";
    public static final String ZIXUNUPDATE = "/zixuns/update";
    public static final String ZIXUNSEARCH = "/zixuns/search";
    public static final String ZIXUNRELATE = "/zixuns/relate";
    public static final String ZIXUNGETBYID = "/zixuns/byid";
    public static final String ZIXUNWENDA = "/zixuns/wenda";
    /**
     * ZIXUNZIXUN and ZIXUNHUIDA both end in /byuser but sit under /zixuns and /huidas, so they
     * reach different resources.
     */
    public static final String ZIXUNZIXUN = "/zixuns/byuser";
    public static final String ZIXUNHUIDA = "/huidas/byuser";
    public static final String ZIXUNDEL = "/zixuns/del";
    public static final String HUIDASADD = "/huidas/add";
    public static final String HUIDASGETBYZY = "/huidas/byzy";
    public static final String INVITELIST = "/experts/invite";
    public static final String EXPERTS = "/experts/all";

    /** 用户 */
    public static final String USERINFO = "/users/info";
    public static final String USERLIST = "/users/list";
    public static final String NOFOLLOW_USERLIST = "/users/nofollow";
    public static final String NOFOLLOW_USERLIST_SEARCH = "/users/nofollow/search";
    public static final String FOLLOW = "/follows/follow";
    public static final String FOLLOWUSERLIST = "/follows/users";
    public static final String FANSUSERLIST = "/follows/fans";
    public static final String FRIENDSFANSUSERLIST = "/follows/friendsfans";
    public static final String NEWATTENTION = "/follows/new";
    public static final String FOLLOWQA = "/follows/qa";
    /**
     * UPLOAD_IMAGE and UPLOADIMAGE differ only by an underscore in their names yet point to
     * /users/portrait and /uploads/image, so check which one a call site needs.
     */
    public static final String UPLOAD_IMAGE = "/users/portrait";
    public static final String UPLOADIMAGE = "/uploads/image";

    /** 我的 */
    public static final String CONSULTSLIST = "/mys/consults";
    public static final String ANSWERLIST = "/mys/answers";
    public static final String FEEDADD = "/feedbacks/add";
    /**
     * PINGLUNREAD and READZAN are PINGLUN and GETZAN with /read appended.
     */
    public static final String PINGLUN = "/messages/pinglun";
    public static final String PINGLUNREAD = "/messages/pinglun/read";
    public static final String GETZAN = "/messages/zan";
    public static final String READZAN = "/messages/zan/read";
    public static final String EXPERIENCES = "/experiences";
    public static final String READED = "/experiences/read/";
    public static final String GET_SCORES = "/scores/get";

    /** 资料库 */
    public static final String DATABANKFLFGS = "/databanks/list";
    public static final String DATABANKGETBYID = "/databanks/byid";
    public static final String COLSE_BILL_LIST = "/closebills/list";
    public static final String COLSE_BILL_TYPR = "/closebills/type/";
    public static final String ALL_CAR_MODEL = "/cars/models";
    /**
     * This plus the segment models gives exactly ALL_CAR_MODEL, so an id equal to models would
     * reach that path.
     */
    public static final String CAR_BY_ID = "/cars/";
    public static final String SEARCH = "/search";

    /** 课程、培训、考试、答题 */
    public static final String CLASS_TYPE_ALL = "/coursetypes/all";
    public static final String CLASS_LIST = "/courses";
    /**
     * The training and exam paths ending with a slash take an appended id; TRAINNING and
     * EXAM_SUBMIT take none.
     */
    public static final String TRAIN_LIST = "/trainings/list/";
    public static final String TRAIN_DETAIL = "/trainings/detail/";
    public static final String TRAIN_TIME_SAVE = "/trainings/time/";
    public static final String TRAINNING = "/trainings/mine";
    public static final String EXAM_LIST = "/exams/list/";
    public static final String EXAM_DETAIL = "/exams/detail/";
    public static final String EXAM = "/exams/paper/";
    public static final String EXAM_SUBMIT = "/exams/submit";
    public static final String MISTACKS = "/exams/mistakes/";
    public static final String TESTCLASSIFY_LIST = "/tests/classify";
    public static final String TEST_ALL = "/tests/all/";
    /**
     * Takes an appended id, while TEST_COLLETS below, with a close name, is a separate path
     * without one.
     */
    public static final String TEST_COLLECT = "/tests/collect/";
    public static final String TEST_COLLETS = "/tests/collects";
    /**
     * The four lecture hall paths differ only in the final digit, which is fixed in each literal
     * rather than appended.
     */
    public static final String LECTUREHALLTRAINING2 = "/lecturehall/training/2";
    public static final String LECTUREHALLTRAINING3 = "/lecturehall/training/3";
    public static final String LECTUREHALLTRAINING4 = "/lecturehall/training/4";
    public static final String LECTUREHALLTRAINING5 = "/lecturehall/training/5";

    /** 专题、论坛 */
    public static final String SPECIALTOPICS_INFOTYPE2 = "/specialtopics/infotype/2";
    public static final String SPECIALTOPICS_INFOTYPE3 = "/specialtopics/infotype/3";
    public static final String SPECIALTOPICS_INFOTYPE4 = "/specialtopics/infotype/4";
    public static final String SPECIALTOPICS_DETAIL = "/specialtopics/detail/";
    public static final String QUERYBYSOURCE = "/specialtopics/comments";
    public static final String ADDCOMMENT = "/specialtopics/comments/add";
    /**
     * These four, SPECIALTOPICS_DETAIL and VIEWADDTIMES end with a slash, so each takes an
     * appended id.
     */
    public static final String LIKE = "/likes/like/";
    public static final String DISLIKE = "/likes/dislike/";
    public static final String COLLE = "/likes/collect/";
    public static final String DISCOLLE = "/likes/discollect/";
    public static final String VIEWADDTIMES = "/specialtopics/view/";
    public static final String GETCATEORYBYTYPE = "/laws/categories";
}
