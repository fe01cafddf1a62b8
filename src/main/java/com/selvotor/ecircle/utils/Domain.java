/*
 * Holds the app's shared constants: server addresses and relative API paths, key strings used with
 * Hawk storage and elsewhere, and integer request and result codes for activity results. Every
 * member is a compile-time constant, so Java copies its value into the classes that use it, and a
 * changed value takes effect only after those classes are recompiled. The network classes read
 * TESTURL, IMAGEURL, LoginUid, LoginToken and LoginIspartner directly. Request and result codes
 * mostly come in pairs, such as 2000 with 3000, 2001 with 3001, 2002 with 3002, or consecutive
 * numbers such as 1200 with 1201.
 */
package com.selvotor.ecircle.utils;

public class Domain {
    //域名配置
     public static final String TESTURL = "http://api.app-service.example/";

    /**
     * Ends in a slash, and DEFAULT_AVATAR and DEFAULT_RESUME_AVATAR start without one, so they
     * join to it by plain concatenation.
     */
    public static final String ImageBaseURL = "http://file.media-host.example/";

    /**
     * Same string as the project folder inside the DEFAULT_AVATAR and DEFAULT_RESUME_AVATAR paths.
     */
    public static final String LoadImageProject = "ecircle";

    public static final String DEFAULT_AVATAR="Uploads/ecircle/images/default/avatar/avatar_user.png";

    public static final String DEFAULT_RESUME_AVATAR="Uploads/ecircle/images/default/avatar/avatar_resume.png";

    /**
     * Unlike TESTURL and ImageBaseURL, this address has no trailing slash, so any path appended to
     * it has to bring its own.
     */
    public static final String CERTIFICATIONURL = "http://wap.cert-service.example";

    /**
     * Relative API path: RequestUtils.requestMesseage prepends TESTURL, whose trailing slash is
     * why this path begins without one.
     */
    public static final String GetBanModule = "home/getBanModule";

    public static final int PAGE_SIZE = 6;

    /**
     * 原、新版本替换登录参数
     */
    public static final String LoginOldVersion = "loginoldversion";

    /**
     * 分享地址
     */
    public static final String e_shareaddress = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selvotor" +
            ".ecircle";
    /**
     * appLogo
     */
    public static final String e_appsharepic = "http://file.media-host.example/Uploads/ecircle" +
            "/images/default/logo/logo_app.png";
    /**
     * bannerLogo
     */
    public static final String e_sharepic = "http://file.media-host.example/Uploads/ecircle" +
            "/images/default/logo/logo_honour.png";

    //登陆参数
    public static final String PAGENAME = "com.selvotor.ecircle";

    public static final String MYPHONE_INFO = "myphoneInfo";

    /**
     * An absolute address that RequestUtils.upLoadImage passes to MultipartRequest unchanged;
     * TESTURL is not prepended, unlike requestMesseage paths.
     */
    public static final String IMAGEURL = "http://file.media-host.example/image/upload";
    //第三方id

    public static final String QQ = "10000000";

    public static final String RY_TYPEALIAS = "SINA_WEIBO";

    //联系电话
    public static final String PHONE = "0000-00000001";
    public static final String PHONE_AGENCY = "10000000001";
    public static final String PHONE_E_COM = "10000000002";
    public static final String PHONE_FINANCING = "400-0000000";

    //通过火车票人员
    public static final String THROUGH_TRAIN = "throughTrain";

    //图片宽度
    public final static int Width_Agency = (int) (750);
    /**
     * With Width_Agency this gives 750 by 300, a 5:2 ratio (750 / 300 = 2.5). The (int) casts on
     * int literals leave both values unchanged and still compile-time constants.
     */
    public final static int Height_Agency = (int) (300);

    //我的里面的搜索,聊天，管理按钮刷新
    public static final String MESSAGE_REFRESH = "message";

    public static final String TAG_FIRST = "first";

    public static final String TAG_SECOND = "second";

    //社务登录认证参数
    public static final String LoginUname = "uname";
    public static final String LoginPhone = "phone";
    /**
     * Hawk key read by NormalPostRequest.getHeaders. When this and LoginToken are both stored, the
     * AUTH-USER header carries Base64 of uid, a colon and the token; otherwise it carries the
     * plain text "0:".
     */
    public static final String LoginUid = "uid";
    public static final String LoginIdentifier = "identifier";
    public static final String LoginEnterpriseid = "enterpriseid";
    public static final String LoginUnreadNum = "unreadmsgnum";
    public static final String LoginAuthstate = "authstate";
    public static final String LoginIsbindqq = "isbindqq";
    public static final String LoginIsbindwx = "isbindwx";
    public static final String LoginIsbindsina = "isbindsina";
    public static final String Loginsex = "sex";
    public static final String LoginResumeid = "resumeid";
    public static final String LoginAvatar = "avatar";
    public static final String LoginProvince = "province";
    public static final String LoginCity = "city";
    public static final String LoginCounty = "county";
    public static final String Loginismodify = "ismodifyidentifier";
    /**
     * Hawk key that NormalPostRequest.deliverResponse sets to the string "false" on a status 305
     * reply, so readers get a String here, not a Boolean.
     */
    public static final String LoginIspartner = "ispartner";
    /**
     * Must be stored together with LoginUid; with only one of the two, requests go out as not
     * logged in.
     */
    public static final String LoginToken = "token";

    public static final String INTENTION = "intention";


    public static final String INTENTIONHANGYE = "intentionhangye";
    public static final String RESUMEAVATAR = "resumeavatar";
    public static final String EDUCATIONLIST = "educationlist";
    public static final String WORKSTATE = "workstate";
    public static final String WORKTIME = "worktime";
    public static final String MYGOODNESS = "mygoodness";
    //省份列表
    public static final String PROVINCELIST = "provincelist";
    //服务
    public static final String ADDRESUME = "ADDRESUME";
    public static final String ADDRESUMEHANGYE = "ADDRESUME";

    // 创建简历
    public static final String CREATRESUNMNAME = "creatresunmname";
    public static final String CREATRESUNMSEX = "creatresunmsex";
    public static final String CREATRESUNMPHONE = "creatresunmphone";
    public static final String CREATRESUNMEMAIL = "creatresunmemail";
    public static final String CREATRESUNMDIRSECITY = "creatresunmdirsecity";
    public static final String CREATRESUNMDIRSECITYID = "creatresunmdirsecityid";
    public static final String CREATRESUNMDIRSECITYTEMP = "creatresunmdirsecitytemp";
    public static final String CREATRESUNMDIRSEWORKHANGYE = "creatresunmdirseworkhangye";
    public static final String CREATRESUNMDIRSEMONEY = "creatresunmdirsemoney";


    public static final String CREATRESUNMHANGYE = "creatresunmhangye";


    public static final String CREATRESUNMWORKYEAR = "creatresunmworkyear";
    public static final String CREATRESUNMEDUCATION = "creatresunmeducation";
    public static final String CREATRESUNMEDIRSEWORK = "creatresunmedirsework";
    public static final String CREATRESUNWORKSTATE = "creatresunworkstate";
    public static final String CREATEDUCATIONNAME = "createducationname";
    public static final String CREATEDUCATIONXUELI = "createducationxueli";
    public static final String CREATEDUCATIONZHUAN = "createducationzhuan";
    public static final String CREATEDUCATIONBEGINTIME = "createducationbegintime";
    public static final String CREATEDUCATIONNENDTIME = "createducationnendtime";
    public static final String CREATEDUCATIONCONTENT = "createducationcontent";
    public static final String CREATCOMPANYHANGYE = "creatcompanyhangye";
    public static final String CREATCOMPANYTYPE = "creatcompanytype";
    public static final String CREATCOMPANYNAME = "creatcompanyname";
    public static final String CREATCOMPANYTIME1 = "creatcompanytime1";
    public static final String CREATCOMPANYTIME2 = "creatcompanytime2";
    public static final String CREATCOMPANYCONTENT = "creatcompanycontent";
    public static final String HONSERVICE_PHONE = "honservicephone";
    public static final String HONFACTOR_PHONE = "honfactorphone";
    public static final String HONTECHNICAL_PHONE = "hontechnicalphone";
    public static final String STUSERVICE_PHONE = "stuservicephone";
    public static final String STUSERVICE_QQ = "stuserviceqq";
    public static final String EMPSERVICE_PHONE = "empservicephone";
    public static final String EMPSERVICE_QQ = "empserviceqq";
    //初次进入标签
    public static final String POPULAWINDOWTAG = "populawindowtag";
    public static final String TOGGLEBUTTONSTATE = "togglebuttonstate";
    public static final String RUNGUIDETIME = "runguidetime";
    public static final String TALENTISCHOOSETAG = "talentischoosetag";

    //整个智慧的首页
    public static final String DIRSEINDUSTRY = "dirseindustry";


    /**
     * A full address on the API host. Passing it to requestMesseage would put TESTURL in front a
     * second time, so it fits only code that uses the address as is.
     */
    public static final String dqzbUrl = "http://api.app-service.example/Work/task_list";
    //点滴轨迹时间
    public static final String TT_CONTENT="ttContent";
    public static final String TT_TYPE ="ttType";
    public static final String TT_DELETE="ttDelete";
    public static final String TT_RESPONSE="ttResponse";
    public static final String TT_PUBLISH="ttPublish";
    public static final String USER_Id="userId";
    public static final String USER_NAME="userName";
    public static final String USER_ICON="userIcon";
    public static final String TT_IMAGE ="ttImage";
    public static final String  VIDEO_KEY="YOUR_VIDEO_KEY";


    //广播常量
    public static final String REFRESH_RESPONSE="refresh_response";
    public static final String REFRESH_QUES="refresh_question";
    public static final String MESSAGE_UNREAD="message_unRead";


    // 用户走点滴轨迹需要的requestCode和requestCode.
    public static final int TT_REQUESTCODE = 1200;
    /**
     * Pairs with TT_REQUESTCODE 1200. Result codes are what the opened activity passes to
     * setResult. Positive values like these never equal Activity.RESULT_OK (-1) or RESULT_CANCELED
     * (0).
     */
    public static final int TT_RESULTCODE = 1201;

    public static final int TT_RESPONSE_REQUESTCODE = 1202;
    /**
     * Pairs with TT_RESPONSE_REQUESTCODE 1202, in the same consecutive pattern as 1200 and 1201.
     */
    public static final int TT_RESPONSE_RESULTCODE = 1203;

    public static final int Zxing = 1026;
    public static final String Zxing_Success="zxSuccess";
    public static final String Zxing_Fail="zxFail";


    public static final int Zxing_Code=1204;
    /**
     * Pairs with Zxing_Code 1204; Zxing at 1026 stands apart from this pair.
     */
    public static final int Zxing_ResultCode=1205;
    public static final int TT_RELEASE_RESULTCODE = 1205;
    public static final int TT_REFRESH_RESULTCODE = 1206;

    //读写权限
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 111;

    //服务页面跳转获取该头部id.
    public static final String CHOOSEWORK = "choosework";
    public static final String CHOOSEWORKMONEY = "chooseworkmoney";
    public static final String CHOOSEWORKEDUCATE = "chooseworkeducate";
    public static final String CHOOSEWORKSTARE = "chooseworkstare";
    public static final String CHOOSEWORKEXPERIENCE = "chooseworkexperience";
    public static final String CHOOSEWORKEXPERIENCERT = "chooseworkexperiencert";
    public static final String CHOOSEWORKADDRESS = "chooseworkaddress";
    public static final String CHOOSEWORKADDRESSID = "chooseworkaddressid";
    /**
     * The numbers do not follow the order of the names: FIRST is 1003, SECOND is 1001 and THIRD is
     * 1002. Match on the constants, not on an assumed sequence.
     */
    public static final int JUMPCHOOSEWORKFIRST = 1003;
    public static final int JUMPCHOOSEWORKSECOND = 1001;
    public static final int JUMPCHOOSEWORKTHIRD = 1002;

    //活动详情界面requestCode
    public static final int REQUEST_CODE_STOPDETAIL = 2000;
    //活动详情界面resultCode
    public final static int RESULT_COMMENT = 3000;
    public static final String H5CATALOG = "h5catalog";
    public static final String H5DETAIL = "h5detail";
    //讲师h5界面
    public static final String H5TEACHER = "h5teacher";

    //点滴轨迹申请权限requestCode
    public static final int BAIDU_READ_PHONE_STATE = 1223;


    public static final String ETALENTPOSITION = "etalentposition";
    public static final String ETALENTWORK = "etalentwork";

    //人才招聘用户
    public static final String SERVICE_PHONE ="servicephone";

    //人才招聘同意协议
    public final static int AGREEMENTRequest= 1111;
    /**
     * From AGREEMENTRequest to BaiWenResult2, each request code is odd and its result code is the
     * next even number: 1111/1112, 1113/1114, 1115/1116, 1117/1118 and 1119/1120.
     */
    public final static int AGREEMENTResult= 1112;
    //人才招聘下单
    public final static int ORDERFORMRequest= 1113;
    public final static int ORDERFORMResult= 1114;
    //获取百问基础
    public final static int BaiWenRequest= 1115;
    public final static int BaiWenResult= 1116;
    //获取百问基础
    public final static int InfoRequest= 1117;
    public final static int InfoResult= 1118;
    //获取百问基础2
    public final static int BaiWenRequest2= 1119;
    /**
     * Closes the run that starts at AGREEMENTRequest 1111 and ends here at 1120, with no gaps
     * between the pairs.
     */
    public final static int BaiWenResult2= 1120;
    //猎头判断标识
    public static final String AgencyFlag ="agency";
    //收藏状态
    public final static int COLLECTRequest= 1222;

    //人才招聘详情界面requestCode
    public static final int REQUEST_INVENTORY = 2001;
    //人才招聘详情界面resultCode
    public static final int RESULT_AGENCY = 3001;
    //人才招聘猎头详情界面requestCode
    public static final int REQUEST_AGENCY = 2002;
    //人才招聘猎头详情界面resultCode
    public static final int RESULT_AGENCY_DETAIL = 3002;

    public static final String InventoryFlag ="inventory";
    //H5活动界面链接
    public static final String PT_NEWSDETAIL ="http://api.app-service.example/partner/news_detail/id/";

    //PUSH的参数
    public static final String HEADIMG_INFO="headimgInfo";
    public static final String HEADJUMP="headJump";
    public static final String AUTH_MAG="authMsg";
    public static final String Identifier_INFO="identifierInfo";
    public static final String UNAME_INFO="unameInfo";
    public static final String SEX_INFO="sexInfo";
    //点滴轨迹首页跳转
    public static final String MY_PUBLISH="myPublish";
    public static final String NEW_PUBLISH="newPublish";
    //帮助设置参数
    public static final String HeadCityName="HeadCityName";
    public static final String HeadCityID="HeadCityID";
    public static final String DQCiTYID="zbcityid";
    public static final String DQCity="zbcity";
}
