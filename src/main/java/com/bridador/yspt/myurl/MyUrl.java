/*
 * Holds the app's server addresses as static string constants. There is one WebSocket address,
 * plus an HTTP base that every other endpoint extends by adding a path under api.php or index.php.
 * Each endpoint is built by string concatenation with codeList, so changing the base moves every
 * endpoint with it. Some constants resolve to the same address: releaseNum and release, getArea
 * and codeqy, and personal and myInfo. ProjectFragment posts directly to codeList itself.
 */
package com.bridador.yspt.myurl;

public class MyUrl {

    public static final String myUrl = "ws://socket.server.example:2346";
    /**
     * The base for every HTTP endpoint below. It ends with "/" so the appended paths need no
     * leading slash.
     */
    public static final String codeList = "http://socket.server.example:2346/";

    //获取地区列表
    public static final String getArea = codeList+"api.php/Linkage/index";

    //获取城市列表
    public static final String getCity = codeList+"api.php/Linkage/city";

    //图片上传地址
    public static final String uploadBitmap = codeList+"api.php/Upload/index";

    //会员注册
    public static final String register = codeList+"api.php/Member/register";

    //会员登录
    public static final String login = codeList+"api.php/Member/login_app";

    //会员修改密码
    public static final String changepsd = codeList+"api.php/Member/password_update";

    //邮箱验证
    public static final String emailCode = codeList+"index.php/Ajax/Member/sendemail";
    /**
     * Joined to the base without a space, but it builds the same kind of api.php path as its
     * neighbours.
     */
    public static final String onerootgetphone =codeList+"api.php/Phone/get_phone";

    //找回密码
    public static final String findPassword = codeList+"api.php/Member/modify_password";

    //个人资料
    public static final String personal = codeList+"api.php/Member/my_msg";

    //项目列表
    public static final String projectList = codeList+"api.php/Item/index/";

    //个人上传图片
    public static final String api = codeList+"api.php/Upload/api";
    /**
     * The names and paths here are crossed: getmember_info ends in account_info, and getAcountInfo
     * ends in member_info.
     */
    public static final String getmember_info=codeList+"api.php/Member/account_info";
    public static final String getAcountInfo=codeList+"api.php/Member/member_info";

    //我发布的项目列表
    public static final String myInfo = codeList+"api.php/Member/my_msg";

    /**
     * Points to the Item selname path.
     */
    public static final String getItem = codeList+"api.php/Item/selname";

    //查询项目类型
    public static final String projectType = codeList+"api.php/Item/item_type_info";

    //申请项目
    public static final String projectApply = codeList+"api.php/Item/item_insert";

    //取消收藏项目
    public static final String CancelCollectProject = codeList+"api.php/Item/cancel_collect";

    //已收藏项目列表
    public static final String collectProjectList = codeList+"api.php/Item/sel_collect_item";

    //项目删除
    public static final String projectDelete = codeList+"api.php/Item/item_delete";

    //项目修改
    public static final String projectAlter = codeList+"api.php/Item/item_update";

    //项目收藏
    public static final String CollectProject = codeList+"api.php/Item/get_collect";

    //公告
    public static final String notice = codeList+"api.php/Notice/app_notice";

    //发布需求
    public static final String NeedPush=codeList+"api.php/Publish/publish_insert1";

    //需求列表
    public static final String getNeedList=codeList+"api.php/Publish/index";

    //保存个人资料
    public static final String savePersonalInfo=codeList+"api.php/Member/edit_member_info";

    //项目详情
    public static final String ItemDetails=codeList+"api.php/Item/item_info";

    //对接列表
    public static final String dockingList=codeList+"api.php/Butt/index";

    //取消对接
    public static final String cancelDocking=codeList+"api.php/Butt/user_butt_delete";

    //获取会员级别
    public static final String getLevel=codeList+"api.php/Member/integral";

    //提交对接
    public static final String addDocking=codeList+"api.php/Butt/set_butt";

    //通道查询
    public static final String getPassway=codeList+"api.php/Phone/passageway";

    //手机号码黑名单查询
    public static final String phoneBlack=codeList+"api.php/Phone/phone_black";
    /**
     * Resolves to the same address as release two lines below.
     */
    public static final String releaseNum=codeList+"api.php/Phone/phoneapp_release";
   public static final String AutoRelease=codeList+"api.php/Phone/auto_release";
    public static final String release=codeList+"api.php/Phone/phoneapp_release";
    public static final String sendMessage=codeList+"api.php/Phone/phone_send_msg";
    public static final String receiveMessage=codeList+"api.php/Phone/clientapp_scan";
    public static final String messageFilter=codeList+"api.php/Message/sear_msg";
    public static final String operation=codeList+"api.php/Phone/operator";
    public static final String payment=codeList+"api.php/Recordalipay/payment";


    //选号列表
  public static final String getPhoneList=codeList+"api.php/Phone/get_phone_list";
    //信息列表
    public static final String getMessageList=codeList+"api.php/Message/message_list";
    /**
     * Resolves to the same address as getArea.
     */
    public static final String codeqy =codeList+"api.php/Linkage/index";
  //转账余额
public static final String goToBalance=codeList+"api.php/Member/transf_money";
    //充值记录
public static final String chargeRecord=codeList+"api.php/Recordalipay/recharge_list";
}
