package com.ralrinix.fanlibao;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int activity_left_in=0x7f040000;
        public static final int activity_left_out=0x7f040001;
        public static final int activity_right_in=0x7f040002;
        public static final int activity_right_out=0x7f040003;
        public static final int button_shake=0x7f040004;
        public static final int cycle=0x7f040005;
        public static final int in_from_down=0x7f040006;
        public static final int in_from_up=0x7f040007;
        public static final int invisible=0x7f040008;
        public static final int mall_scale=0x7f040009;
        public static final int new_dync_in_from_right=0x7f04000a;
        public static final int new_dync_out_to_left=0x7f04000b;
        public static final int out_to_down=0x7f04000c;
        public static final int out_to_up=0x7f04000d;
        public static final int out_to_up2=0x7f04000e;
        public static final int push_bottom_out=0x7f04000f;
        public static final int push_buttom_in=0x7f040010;
        public static final int shake_y=0x7f040011;
        public static final int slide_in_left=0x7f040012;
        public static final int slide_in_rigth=0x7f040013;
        public static final int slide_out_left=0x7f040014;
        public static final int slide_out_right=0x7f040015;
        public static final int visible=0x7f040016;
    }
    public static final class array {
        public static final int abei_city_item=0x7f080000;
        public static final int akesu_city_item=0x7f080001;
        public static final int alaer_city_item=0x7f080002;
        public static final int alashanmeng_city_item=0x7f080003;
        public static final int aleitai_city_item=0x7f080004;
        public static final int ali_city_item=0x7f080005;
        public static final int anhui_province_item=0x7f080006;
        public static final int anhui_suzhou_city_item=0x7f080007;
        public static final int ankang_city_item=0x7f080008;
        public static final int anqing_city_item=0x7f080009;
        public static final int anshan_city_item=0x7f08000a;
        public static final int anshun_city_item=0x7f08000b;
        public static final int anyang_city_item=0x7f08000c;
        public static final int aomen_city_item=0x7f08000d;
        public static final int aomen_city_item2=0x7f08000e;
        public static final int aomen_province_item=0x7f08000f;
        public static final int baicheng_city_item=0x7f080010;
        public static final int baise_city_item=0x7f080011;
        public static final int baishan_city_item=0x7f080012;
        public static final int baiyin_city_item=0x7f080013;
        public static final int baoding_city_item=0x7f080014;
        public static final int baoji_city_item=0x7f080015;
        public static final int baoshan_city_item=0x7f080016;
        public static final int baotou_city_item=0x7f080017;
        public static final int bayannaoer_city_item=0x7f080018;
        public static final int bayinguolen_city_item=0x7f080019;
        public static final int bazhong_city_item=0x7f08001a;
        public static final int beihai_city_item=0x7f08001b;
        public static final int beijin_city_item=0x7f08001c;
        public static final int beijin_province_item=0x7f08001d;
        public static final int bengbu_city_item=0x7f08001e;
        public static final int benxi_city_item=0x7f08001f;
        public static final int biji_city_item=0x7f080020;
        public static final int boertala_city_item=0x7f080021;
        public static final int buyang_city_item=0x7f080022;
        public static final int cangzhou_city_item=0x7f080023;
        public static final int changchun_city_item=0x7f080024;
        public static final int changde_city_item=0x7f080025;
        public static final int changdu_city_item=0x7f080026;
        public static final int changji_city_item=0x7f080027;
        public static final int changsha_city_item=0x7f080028;
        public static final int changzhi_city_item=0x7f080029;
        public static final int changzhou_city_item=0x7f08002a;
        public static final int chaohu_city_item=0x7f08002b;
        public static final int chaozhou_city_item=0x7f08002c;
        public static final int chengde_city_item=0x7f08002d;
        public static final int chengdu_city_item=0x7f08002e;
        public static final int chifeng_city_item=0x7f08002f;
        public static final int chizhou_city_item=0x7f080030;
        public static final int chongqing_city_item=0x7f080031;
        public static final int chongqing_province_item=0x7f080032;
        public static final int chuangzuo_city_item=0x7f080033;
        public static final int chuxiong_city_item=0x7f080034;
        public static final int chuzhou_city_item=0x7f080035;
        public static final int dali_city_item=0x7f080036;
        public static final int dalian_city_item=0x7f080037;
        public static final int dandong_city_item=0x7f080038;
        public static final int daqing_city_item=0x7f080039;
        public static final int datong_city_item=0x7f08003a;
        public static final int daxinganling_city_item=0x7f08003b;
        public static final int dazhou_city_item=0x7f08003c;
        public static final int dehuang_city_item=0x7f08003d;
        public static final int deyang_city_item=0x7f08003e;
        public static final int dezhou_city_item=0x7f08003f;
        public static final int dingxi_city_item=0x7f080040;
        public static final int diqing_city_item=0x7f080041;
        public static final int dongguan_city_item=0x7f080042;
        public static final int dongying_city_item=0x7f080043;
        public static final int eerduosi_city_item=0x7f080044;
        public static final int enshi_city_item=0x7f080045;
        public static final int erzhou_city_item=0x7f080046;
        public static final int fangchenggang_city_item=0x7f080047;
        public static final int foshan_city_item=0x7f080048;
        public static final int fujian_province_item=0x7f080049;
        public static final int fuxin_city_item=0x7f08004a;
        public static final int fuyang_city_item=0x7f08004b;
        public static final int ganmu_city_item=0x7f08004c;
        public static final int gannan_city_item=0x7f08004d;
        public static final int gansu_province_item=0x7f08004e;
        public static final int ganzhou_city_item=0x7f08004f;
        public static final int geshen_city_item=0x7f080050;
        public static final int guangan_city_item=0x7f080051;
        public static final int guangdong_province_item=0x7f080052;
        public static final int guangxi_province_item=0x7f080053;
        public static final int guangxi_wuzhou_city_item=0x7f080054;
        public static final int guangyuan_city_item=0x7f080055;
        public static final int guangzhou_city_item=0x7f080056;
        public static final int guigang_city_item=0x7f080057;
        public static final int guilin_city_item=0x7f080058;
        public static final int guiyang_city_item=0x7f080059;
        public static final int guizhou_province_item=0x7f08005a;
        public static final int guluo_city_item=0x7f08005b;
        public static final int guyuan_city_item=0x7f08005c;
        public static final int haerbing_city_item=0x7f08005d;
        public static final int haibai_city_item=0x7f08005e;
        public static final int haidong_city_item=0x7f08005f;
        public static final int haikou_city_item=0x7f080060;
        public static final int hainan_city_item=0x7f080061;
        public static final int hainan_province_item=0x7f080062;
        public static final int haixi_city_item=0x7f080063;
        public static final int hami_city_item=0x7f080064;
        public static final int handan_city_item=0x7f080065;
        public static final int hangzhou_city_item=0x7f080066;
        public static final int hanzhong_city_item=0x7f080067;
        public static final int haozhou_city_item=0x7f080068;
        public static final int hebi_city_item=0x7f080069;
        public static final int hechi_city_item=0x7f08006a;
        public static final int hefei_city_item=0x7f08006b;
        public static final int hegang_city_item=0x7f08006c;
        public static final int heibei_province_item=0x7f08006d;
        public static final int heihe_city_item=0x7f08006e;
        public static final int heilongjiang_province_item=0x7f08006f;
        public static final int heilongjiang_yichun_city_item=0x7f080070;
        public static final int henan_province_item=0x7f080071;
        public static final int hengshui_city_item=0x7f080072;
        public static final int hengyang_city_item=0x7f080073;
        public static final int hetian_city_item=0x7f080074;
        public static final int heyuan_city_item=0x7f080075;
        public static final int heze_city_item=0x7f080076;
        public static final int hezhou_city_item=0x7f080077;
        public static final int honghe_city_item=0x7f080078;
        public static final int hongkong_city_item=0x7f080079;
        public static final int hongkong_city_item2=0x7f08007a;
        public static final int hongkong_province_item=0x7f08007b;
        public static final int huaian_city_item=0x7f08007c;
        public static final int huaibei_city_item=0x7f08007d;
        public static final int huaihua_city_item=0x7f08007e;
        public static final int huainan_city_item=0x7f08007f;
        public static final int huanggang_city_item=0x7f080080;
        public static final int huangnan_city_item=0x7f080081;
        public static final int huangshan_city_item=0x7f080082;
        public static final int huangshi_city_item=0x7f080083;
        public static final int hubei_jinzhou_city_item=0x7f080084;
        public static final int hubei_province_item=0x7f080085;
        public static final int huhehaote_city_item=0x7f080086;
        public static final int huizhou_city_item=0x7f080087;
        public static final int huludao_city_item=0x7f080088;
        public static final int hulunbeier_city_item=0x7f080089;
        public static final int hunan_bingzhou_city_item=0x7f08008a;
        public static final int hunan_province_item=0x7f08008b;
        public static final int huzhou_city_item=0x7f08008c;
        public static final int jiamusi_city_item=0x7f08008d;
        public static final int jian_city_item=0x7f08008e;
        public static final int jiangmen_city_item=0x7f08008f;
        public static final int jiangsu_province_item=0x7f080090;
        public static final int jiangsu_taizhou_city_item=0x7f080091;
        public static final int jiangxi_province_item=0x7f080092;
        public static final int jiangxi_wuzhou_city_item=0x7f080093;
        public static final int jiangxi_yichun_city_item=0x7f080094;
        public static final int jiaozuo_city_item=0x7f080095;
        public static final int jiaxing_city_item=0x7f080096;
        public static final int jiayuguan_city_item=0x7f080097;
        public static final int jilin_city_item=0x7f080098;
        public static final int jilin_province_item=0x7f080099;
        public static final int jinan_city_item=0x7f08009a;
        public static final int jinchang_city_item=0x7f08009b;
        public static final int jincheng_city_item=0x7f08009c;
        public static final int jingdezhen_city_item=0x7f08009d;
        public static final int jinhua_city_item=0x7f08009e;
        public static final int jining_city_item=0x7f08009f;
        public static final int jinmen_city_item=0x7f0800a0;
        public static final int jinzhong_city_item=0x7f0800a1;
        public static final int jiujiang_city_item=0x7f0800a2;
        public static final int jiuquan_city_item=0x7f0800a3;
        public static final int jixi_city_item=0x7f0800a4;
        public static final int jiyang_city_item=0x7f0800a5;
        public static final int kaifang_city_item=0x7f0800a6;
        public static final int kaipingshan_city_item=0x7f0800a7;
        public static final int kelamayi_city_item=0x7f0800a8;
        public static final int kemuleisu_city_item=0x7f0800a9;
        public static final int kunming_city_item=0x7f0800aa;
        public static final int laibing_city_item=0x7f0800ab;
        public static final int laiwu_city_item=0x7f0800ac;
        public static final int langfang_city_item=0x7f0800ad;
        public static final int lanzhou_city_item=0x7f0800ae;
        public static final int lasa_city_item=0x7f0800af;
        public static final int leihe_city_item=0x7f0800b0;
        public static final int leshan_city_item=0x7f0800b1;
        public static final int liangshan_city_item=0x7f0800b2;
        public static final int lianyungang_city_item=0x7f0800b3;
        public static final int liaocheng_city_item=0x7f0800b4;
        public static final int liaoning_jinzhou_city_item=0x7f0800b5;
        public static final int liaoning_province_item=0x7f0800b6;
        public static final int liaoyang_city_item=0x7f0800b7;
        public static final int liaoyuan_city_item=0x7f0800b8;
        public static final int lijiang_city_item=0x7f0800b9;
        public static final int linfen_city_item=0x7f0800ba;
        public static final int lingcang_city_item=0x7f0800bb;
        public static final int linxi_city_item=0x7f0800bc;
        public static final int linxia_city_item=0x7f0800bd;
        public static final int linxia_province_item=0x7f0800be;
        public static final int linzhi_city_item=0x7f0800bf;
        public static final int lishui_city_item=0x7f0800c0;
        public static final int liuzhou_city_item=0x7f0800c1;
        public static final int longnan_city_item=0x7f0800c2;
        public static final int longyan_city_item=0x7f0800c3;
        public static final int loudi_city_item=0x7f0800c4;
        public static final int luan_city_item=0x7f0800c5;
        public static final int luoyang_city_item=0x7f0800c6;
        public static final int lupanshui_city_item=0x7f0800c7;
        public static final int luzhou_city_item=0x7f0800c8;
        public static final int lvliang_city_item=0x7f0800c9;
        public static final int maanshan_city_item=0x7f0800ca;
        public static final int maoming_city_item=0x7f0800cb;
        public static final int meishan_city_item=0x7f0800cc;
        public static final int meizhou_city_item=0x7f0800cd;
        public static final int mianyang_city_item=0x7f0800ce;
        public static final int mudanjiang_city_item=0x7f0800cf;
        public static final int nanchang_city_item=0x7f0800d0;
        public static final int nanchong_city_item=0x7f0800d1;
        public static final int nanjing_city_item=0x7f0800d2;
        public static final int nanjing_suzhou_city_item=0x7f0800d3;
        public static final int nanning_city_item=0x7f0800d4;
        public static final int nanp_city_item=0x7f0800d5;
        public static final int nantong_city_item=0x7f0800d6;
        public static final int nanyang_city_item=0x7f0800d7;
        public static final int naqu_city_item=0x7f0800d8;
        public static final int neijiang_city_item=0x7f0800d9;
        public static final int neimenggu_province_item=0x7f0800da;
        public static final int ningbo_city_item=0x7f0800db;
        public static final int ningde_city_item=0x7f0800dc;
        public static final int nujiang_city_item=0x7f0800dd;
        public static final int panjin_city_item=0x7f0800de;
        public static final int panzhihua_city_item=0x7f0800df;
        public static final int pingliang_city_item=0x7f0800e0;
        public static final int pingxiang_city_item=0x7f0800e1;
        public static final int province_item=0x7f0800e2;
        public static final int putian_city_item=0x7f0800e3;
        public static final int qingdao_city_item=0x7f0800e4;
        public static final int qingdongnan_city_item=0x7f0800e5;
        public static final int qinghai_province_item=0x7f0800e6;
        public static final int qinghuangdao_city_item=0x7f0800e7;
        public static final int qingnan_city_item=0x7f0800e8;
        public static final int qingxinan_city_item=0x7f0800e9;
        public static final int qingyang_city_item=0x7f0800ea;
        public static final int qingyuan_city_item=0x7f0800eb;
        public static final int qinzhou_city_item=0x7f0800ec;
        public static final int qiqihaer_city_item=0x7f0800ed;
        public static final int qitaihe_city_item=0x7f0800ee;
        public static final int quanzhou_city_item=0x7f0800ef;
        public static final int qujing_city_item=0x7f0800f0;
        public static final int quzhou_city_item=0x7f0800f1;
        public static final int rgeze_city_item=0x7f0800f2;
        public static final int rizhao_city_item=0x7f0800f3;
        public static final int rj_list=0x7f0800f4;
        public static final int sanmenxia_city_item=0x7f0800f5;
        public static final int sanming_city_item=0x7f0800f6;
        public static final int sanya_city_item=0x7f0800f7;
        public static final int sex=0x7f0800f8;
        public static final int shandong_bingzhou_city_item=0x7f0800f9;
        public static final int shandong_province_item=0x7f0800fa;
        public static final int shanghai_city_item=0x7f0800fb;
        public static final int shanghai_province_item=0x7f0800fc;
        public static final int shangluo_city_item=0x7f0800fd;
        public static final int shangqiu_city_item=0x7f0800fe;
        public static final int shangrao_city_item=0x7f0800ff;
        public static final int shannan_city_item=0x7f080100;
        public static final int shantou_city_item=0x7f080101;
        public static final int shanwei_city_item=0x7f080102;
        public static final int shanxi1_province_item=0x7f080103;
        public static final int shanxi2_province_item=0x7f080104;
        public static final int shaoguan_city_item=0x7f080105;
        public static final int shaoxing_city_item=0x7f080106;
        public static final int shaoyang_city_item=0x7f080107;
        public static final int shenglongjia_city_item=0x7f080108;
        public static final int shenyang_city_item=0x7f080109;
        public static final int shenzhen_city_item=0x7f08010a;
        public static final int shihezi_city_item=0x7f08010b;
        public static final int shijiazhuang_city_item=0x7f08010c;
        public static final int shiyan_city_item=0x7f08010d;
        public static final int shizuishan_city_item=0x7f08010e;
        public static final int shuangyashan_city_item=0x7f08010f;
        public static final int shuozhou_city_item=0x7f080110;
        public static final int sichuan_province_item=0x7f080111;
        public static final int simao_city_item=0x7f080112;
        public static final int siping_city_item=0x7f080113;
        public static final int songyuan_city_item=0x7f080114;
        public static final int suihua_city_item=0x7f080115;
        public static final int suining_city_item=0x7f080116;
        public static final int suizhou_city_item=0x7f080117;
        public static final int suqian_city_item=0x7f080118;
        public static final int tacheng_city_item=0x7f080119;
        public static final int taian_city_item=0x7f08011a;
        public static final int taiwan_city_item=0x7f08011b;
        public static final int taiwan_city_item2=0x7f08011c;
        public static final int taiwan_province_item=0x7f08011d;
        public static final int taiyuan_city_item=0x7f08011e;
        public static final int tangshan_city_item=0x7f08011f;
        public static final int tianjin_city_item=0x7f080120;
        public static final int tianjin_province_item=0x7f080121;
        public static final int tianshui_city_item=0x7f080122;
        public static final int tieling_city_item=0x7f080123;
        public static final int tongchuan_city_item=0x7f080124;
        public static final int tonghua_city_item=0x7f080125;
        public static final int tongliao_city_item=0x7f080126;
        public static final int tongling_city_item=0x7f080127;
        public static final int tongren_city_item=0x7f080128;
        public static final int tulyfan_city_item=0x7f080129;
        public static final int tumushihe_city_item=0x7f08012a;
        public static final int weifang_city_item=0x7f08012b;
        public static final int weihai_city_item=0x7f08012c;
        public static final int weinan_city_item=0x7f08012d;
        public static final int wenshan_city_item=0x7f08012e;
        public static final int wenzhou_city_item=0x7f08012f;
        public static final int wuhai_city_item=0x7f080130;
        public static final int wuhan_city_item=0x7f080131;
        public static final int wuhu_city_item=0x7f080132;
        public static final int wujiaqu_city_item=0x7f080133;
        public static final int wulanchabu_city_item=0x7f080134;
        public static final int wulumuqi_city_item=0x7f080135;
        public static final int wushun_city_item=0x7f080136;
        public static final int wuwei_city_item=0x7f080137;
        public static final int wuxi_city_item=0x7f080138;
        public static final int wuzhong_city_item=0x7f080139;
        public static final int xiamen_city_item=0x7f08013a;
        public static final int xian_city_item=0x7f08013b;
        public static final int xiangpan_city_item=0x7f08013c;
        public static final int xiangtan_city_item=0x7f08013d;
        public static final int xiangxi_city_item=0x7f08013e;
        public static final int xianning_city_item=0x7f08013f;
        public static final int xianyang_city_item=0x7f080140;
        public static final int xiaogan_city_item=0x7f080141;
        public static final int xilinguolemeng_city_item=0x7f080142;
        public static final int xinganmeng_city_item=0x7f080143;
        public static final int xingtai_city_item=0x7f080144;
        public static final int xining_city_item=0x7f080145;
        public static final int xinjiang_province_item=0x7f080146;
        public static final int xinxiang_city_item=0x7f080147;
        public static final int xinyang_city_item=0x7f080148;
        public static final int xinyu_city_item=0x7f080149;
        public static final int xinzhou_city_item=0x7f08014a;
        public static final int xishuangbanna_city_item=0x7f08014b;
        public static final int xizang_province_item=0x7f08014c;
        public static final int xuancheng_city_item=0x7f08014d;
        public static final int xuchang_city_item=0x7f08014e;
        public static final int xuzhou_city_item=0x7f08014f;
        public static final int yaan_city_item=0x7f080150;
        public static final int yanan_city_item=0x7f080151;
        public static final int yanbian_city_item=0x7f080152;
        public static final int yancheng_city_item=0x7f080153;
        public static final int yangjiang_city_item=0x7f080154;
        public static final int yangquan_city_item=0x7f080155;
        public static final int yangzhou_city_item=0x7f080156;
        public static final int yantai_city_item=0x7f080157;
        public static final int yibing_city_item=0x7f080158;
        public static final int yichang_city_item=0x7f080159;
        public static final int yili_city_item=0x7f08015a;
        public static final int yinchuan_city_item=0x7f08015b;
        public static final int yingkou_city_item=0x7f08015c;
        public static final int yingtan_city_item=0x7f08015d;
        public static final int yiyang_city_item=0x7f08015e;
        public static final int yongzhou_city_item=0x7f08015f;
        public static final int yuelin_city_item=0x7f080160;
        public static final int yuexi_city_item=0x7f080161;
        public static final int yueyang_city_item=0x7f080162;
        public static final int yulin_city_item=0x7f080163;
        public static final int yuncheng_city_item=0x7f080164;
        public static final int yunfu_city_item=0x7f080165;
        public static final int yunnan_province_item=0x7f080166;
        public static final int yushu_city_item=0x7f080167;
        public static final int zaobo_city_item=0x7f080168;
        public static final int zaozhuang_city_item=0x7f080169;
        public static final int zejiang_huzhou_city_item=0x7f08016a;
        public static final int zejiang_taizhou_city_item=0x7f08016b;
        public static final int zhangjiajie_city_item=0x7f08016c;
        public static final int zhangjiakou_city_item=0x7f08016d;
        public static final int zhangjiang_city_item=0x7f08016e;
        public static final int zhangyue_city_item=0x7f08016f;
        public static final int zhangzhou_city_item=0x7f080170;
        public static final int zhaoqing_city_item=0x7f080171;
        public static final int zhaotong_city_item=0x7f080172;
        public static final int zhaoyang_city_item=0x7f080173;
        public static final int zhejiang_province_item=0x7f080174;
        public static final int zhenjiang_city_item=0x7f080175;
        public static final int zhenshou_city_item=0x7f080176;
        public static final int zhongshan_city_item=0x7f080177;
        public static final int zhongwei_city_item=0x7f080178;
        public static final int zhoukou_city_item=0x7f080179;
        public static final int zhoushan_city_item=0x7f08017a;
        public static final int zhuhai_city_item=0x7f08017b;
        public static final int zhumadian_city_item=0x7f08017c;
        public static final int zhunyi_city_item=0x7f08017d;
        public static final int zhuzhou_city_item=0x7f08017e;
        public static final int zigong_city_item=0x7f08017f;
        public static final int ziyang_city_item=0x7f080180;
    }
    public static final class attr {
        public static final int awv_centerTextColor=0x7f010023;
        public static final int awv_dividerTextColor=0x7f010025;
        public static final int awv_initialPosition=0x7f010028;
        public static final int awv_isLoop=0x7f010027;
        public static final int awv_itemsVisibleCount=0x7f010026;
        public static final int awv_lineSpace=0x7f010022;
        public static final int awv_outerTextColor=0x7f010024;
        public static final int awv_scaleX=0x7f010029;
        public static final int awv_textsize=0x7f010021;
        public static final int behindOffset=0x7f010016;
        public static final int behindScrollScale=0x7f010018;
        public static final int behindWidth=0x7f010017;
        public static final int count=0x7f01000d;
        public static final int dayBackground=0x7f010001;
        public static final int dayTextColor=0x7f010002;
        public static final int dividerColor=0x7f010000;
        public static final int fadeDegree=0x7f01001e;
        public static final int fadeEnabled=0x7f01001d;
        public static final int headerTextColor=0x7f010004;
        public static final int high_value=0x7f01000a;
        public static final int line=0x7f010005;
        public static final int low_value=0x7f010009;
        public static final int max_value=0x7f010008;
        public static final int mode=0x7f010013;
        public static final int point_normal_color=0x7f010011;
        public static final int point_radius=0x7f010012;
        public static final int point_seleted_color=0x7f010010;
        public static final int point_size=0x7f01000f;
        public static final int progress=0x7f010006;
        public static final int selectorDrawable=0x7f010020;
        public static final int selectorEnabled=0x7f01001f;
        public static final int shadowDrawable=0x7f01001b;
        public static final int shadowWidth=0x7f01001c;
        public static final int space=0x7f01000e;
        public static final int state_current_month=0x7f01002b;
        public static final int state_highlighted=0x7f010030;
        public static final int state_range_first=0x7f01002d;
        public static final int state_range_last=0x7f01002f;
        public static final int state_range_middle=0x7f01002e;
        public static final int state_selectable=0x7f01002a;
        public static final int state_today=0x7f01002c;
        public static final int switchStyle=0x7f01000b;
        public static final int thumb=0x7f01000c;
        public static final int thumb_drawable=0x7f010007;
        public static final int titleTextColor=0x7f010003;
        public static final int touchModeAbove=0x7f010019;
        public static final int touchModeBehind=0x7f01001a;
        public static final int viewAbove=0x7f010014;
        public static final int viewBehind=0x7f010015;
    }
    public static final class color {
        public static final int A8A8A8=0x7f090000;
        public static final int _696969=0x7f090001;
        public static final int bantouming=0x7f090002;
        public static final int baodianback=0x7f090003;
        public static final int baodianscroll=0x7f090004;
        public static final int baojia=0x7f090005;
        public static final int black=0x7f090006;
        public static final int bule=0x7f090007;
        public static final int c7f858a=0x7f090008;
        public static final int calendar_active_month_bg=0x7f090009;
        public static final int calendar_bg=0x7f09000a;
        public static final int calendar_divider=0x7f09000b;
        public static final int calendar_highlighted_day_bg=0x7f09000c;
        public static final int calendar_inactive_month_bg=0x7f09000d;
        public static final int calendar_selected_day_bg=0x7f09000e;
        public static final int calendar_selected_range_bg=0x7f09000f;
        public static final int calendar_text_active=0x7f090010;
        public static final int calendar_text_inactive=0x7f090011;
        public static final int calendar_text_selected=0x7f090012;
        public static final int calendar_text_unselectable=0x7f090013;
        public static final int chengse=0x7f090014;
        public static final int chengse2=0x7f090015;
        public static final int circle=0x7f090016;
        public static final int circleStroke=0x7f090017;
        public static final int dianji=0x7f090018;
        public static final int dxhui=0x7f090019;
        public static final int filterback=0x7f09001a;
        public static final int filtertitle=0x7f09001b;
        public static final int fontother=0x7f09001c;
        public static final int gray66=0x7f09001d;
        public static final int grayb3=0x7f09001e;
        public static final int green=0x7f09001f;
        public static final int green01=0x7f090020;
        public static final int heise=0x7f090021;
        public static final int hintcolor=0x7f090022;
        public static final int hong=0x7f090023;
        public static final int iphoneback=0x7f090024;
        public static final int iphonetitle=0x7f090025;
        public static final int login=0x7f090026;
        public static final int option_button_not_pressed=0x7f090027;
        public static final int option_button_pressed=0x7f090028;
        public static final int option_button_pressed_hong=0x7f090029;
        public static final int red=0x7f09002a;
        public static final int red_back=0x7f09002b;
        public static final int shenhui=0x7f09002c;
        public static final int shenhuitouming=0x7f09002d;
        public static final int shenlan=0x7f09002e;
        public static final int shenlv=0x7f09002f;
        public static final int shenqingtouming=0x7f090030;
        public static final int shouyebiankuang=0x7f090031;
        public static final int tianmao=0x7f090032;
        public static final int title=0x7f090033;
        public static final int touming=0x7f090034;
        public static final int toumingbiankuang=0x7f090035;
        public static final int transparent=0x7f090036;
        public static final int white=0x7f090037;
        public static final int xiaohei=0x7f090038;
        public static final int xiaohong=0x7f090039;
        public static final int yellow1=0x7f09003a;
        public static final int zihong=0x7f09003b;
        public static final int zihongtouming=0x7f09003c;
        public static final int zise=0x7f09003d;
        public static final int item_click=0x7f09003e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int barthum=0x7f070002;
        public static final int calendar_day_headers_paddingbottom=0x7f070003;
        public static final int calendar_month_title_bottommargin=0x7f070004;
        public static final int calendar_month_topmargin=0x7f070005;
        public static final int calendar_text_medium=0x7f070006;
        public static final int calendar_text_small=0x7f070007;
        public static final int rdo1=0x7f070008;
        public static final int rdo10=0x7f070009;
        public static final int rdo2=0x7f07000a;
        public static final int rdo3=0x7f07000b;
        public static final int rdo4=0x7f07000c;
        public static final int rdo5=0x7f07000d;
        public static final int rdo6=0x7f07000e;
        public static final int rdo7=0x7f07000f;
        public static final int rdo8=0x7f070010;
        public static final int rdo9=0x7f070011;
        public static final int shadow_width=0x7f070012;
        public static final int slidingmenu_offset=0x7f070013;
    }
    public static final class drawable {
        public static final int ab=0x7f020000;
        public static final int action_item_btn=0x7f020001;
        public static final int action_item_selected=0x7f020002;
        public static final int area=0x7f020003;
        public static final int arrow_down=0x7f020004;
        public static final int arrow_right=0x7f020005;
        public static final int arrow_up=0x7f020006;
        public static final int avatar_loading=0x7f020007;
        public static final int back=0x7f020008;
        public static final int back_g_nor=0x7f020009;
        public static final int back_r_nor=0x7f02000a;
        public static final int back_sel=0x7f02000b;
        public static final int back_y_nor=0x7f02000c;
        public static final int backxia=0x7f02000d;
        public static final int bed=0x7f02000e;
        public static final int bg=0x7f02000f;
        public static final int bg_01=0x7f020010;
        public static final int bg_02=0x7f020011;
        public static final int bg_card01=0x7f020012;
        public static final int bg_card02=0x7f020013;
        public static final int bg_d=0x7f020014;
        public static final int bg_ftick_hov=0x7f020015;
        public static final int bg_ftick_nov=0x7f020016;
        public static final int bg_hotel_hov=0x7f020017;
        public static final int bg_hotel_nov=0x7f020018;
        public static final int bg_list=0x7f020019;
        public static final int bg_list_002=0x7f02001a;
        public static final int bg_list_01=0x7f02001b;
        public static final int bg_list_01_1=0x7f02001c;
        public static final int bg_list_01_2=0x7f02001d;
        public static final int bg_list_01_3=0x7f02001e;
        public static final int bg_list_02=0x7f02001f;
        public static final int bg_list_02_1=0x7f020020;
        public static final int bg_list_02d=0x7f020021;
        public static final int bg_list_03=0x7f020022;
        public static final int bg_list_04=0x7f020023;
        public static final int bg_list_05=0x7f020024;
        public static final int bg_map2=0x7f020025;
        public static final int bg_mb=0x7f020026;
        public static final int bg_myeh_hov=0x7f020027;
        public static final int bg_myeh_nov=0x7f020028;
        public static final int bg_pic_01=0x7f020029;
        public static final int bg_resta_hov=0x7f02002a;
        public static final int bg_resta_nov=0x7f02002b;
        public static final int bg_t_02=0x7f02002c;
        public static final int bg_toolbar_1=0x7f02002d;
        public static final int bor_192=0x7f02002e;
        public static final int bor_ord=0x7f02002f;
        public static final int border_192=0x7f020030;
        public static final int bottom_88=0x7f020031;
        public static final int btn_232_grey_normal=0x7f020032;
        public static final int btn_232_hover=0x7f020033;
        public static final int btn_232_normal=0x7f020034;
        public static final int btn_232_red_normal=0x7f020035;
        public static final int btn_324_disable=0x7f020036;
        public static final int btn_324_hover=0x7f020037;
        public static final int btn_324_normal=0x7f020038;
        public static final int btn_522_grey_normal=0x7f020039;
        public static final int btn_522_red_hover=0x7f02003a;
        public static final int btn_522_red_normal=0x7f02003b;
        public static final int btn_604_disable=0x7f02003c;
        public static final int btn_604_hover=0x7f02003d;
        public static final int btn_604_normal=0x7f02003e;
        public static final int btn_bar_dot=0x7f02003f;
        public static final int btn_bar_normal=0x7f020040;
        public static final int btn_bar_select=0x7f020041;
        public static final int btn_blue=0x7f020042;
        public static final int btn_comment_hover=0x7f020043;
        public static final int btn_comment_normal=0x7f020044;
        public static final int btn_controls_edit=0x7f020045;
        public static final int btn_controls_minus=0x7f020046;
        public static final int btn_controls_minus_disable=0x7f020047;
        public static final int btn_controls_minus_pressed=0x7f020048;
        public static final int btn_controls_plus=0x7f020049;
        public static final int btn_controls_plus_disable=0x7f02004a;
        public static final int btn_controls_plus_pressed=0x7f02004b;
        public static final int btn_disabel=0x7f02004c;
        public static final int btn_e_hov=0x7f02004d;
        public static final int btn_e_nor=0x7f02004e;
        public static final int btn_go_nor=0x7f02004f;
        public static final int btn_guide_hov=0x7f020050;
        public static final int btn_guide_nor=0x7f020051;
        public static final int btn_hover=0x7f020052;
        public static final int btn_list_hov=0x7f020053;
        public static final int btn_list_nor=0x7f020054;
        public static final int btn_map2_hover=0x7f020055;
        public static final int btn_map2_normal=0x7f020056;
        public static final int btn_map_hover=0x7f020057;
        public static final int btn_map_normal=0x7f020058;
        public static final int btn_normal=0x7f020059;
        public static final int btn_ord_nor=0x7f02005a;
        public static final int btn_pay=0x7f02005b;
        public static final int btn_price_hover=0x7f02005c;
        public static final int btn_price_hover_80=0x7f02005d;
        public static final int btn_range_normal=0x7f02005e;
        public static final int btn_rm_dis=0x7f02005f;
        public static final int btn_rm_hov=0x7f020060;
        public static final int btn_switch_off=0x7f020061;
        public static final int btn_switch_on=0x7f020062;
        public static final int btn_top_hover=0x7f020063;
        public static final int btn_top_normal=0x7f020064;
        public static final int btn_top_select=0x7f020065;
        public static final int calendar_bg_selector=0x7f020066;
        public static final int calendar_text_selector=0x7f020067;
        public static final int card=0x7f020068;
        public static final int chapinbar=0x7f020069;
        public static final int checkbox_blue_none=0x7f02006a;
        public static final int checkbox_blue_normal_42=0x7f02006b;
        public static final int checkbox_blue_selected_42=0x7f02006c;
        public static final int checkbox_bule_selected=0x7f02006d;
        public static final int checkbox_grey_hover=0x7f02006e;
        public static final int checkbox_grey_hover_42=0x7f02006f;
        public static final int checkbox_grey_none=0x7f020070;
        public static final int checkbox_grey_selected_42=0x7f020071;
        public static final int checkbox_grey_selected_normal=0x7f020072;
        public static final int checkbox_red_normal_42=0x7f020073;
        public static final int checkbox_red_selected_42=0x7f020074;
        public static final int comment_normal=0x7f020075;
        public static final int connect_hover=0x7f020076;
        public static final int connect_normal=0x7f020077;
        public static final int contact_list_icon=0x7f020078;
        public static final int contact_photo=0x7f020079;
        public static final int cp_hor=0x7f02007a;
        public static final int cp_nor=0x7f02007b;
        public static final int date_widget_cancel=0x7f02007c;
        public static final int ddzs=0x7f02007d;
        public static final int deng=0x7f02007e;
        public static final int dialog_back=0x7f02007f;
        public static final int dialog_back2=0x7f020080;
        public static final int dialog_back3=0x7f020081;
        public static final int dialog_back3_a=0x7f020082;
        public static final int dianhua=0x7f020083;
        public static final int dot_guide_hov=0x7f020084;
        public static final int dot_guide_nor=0x7f020085;
        public static final int down_sel=0x7f020086;
        public static final int edittext=0x7f020087;
        public static final int emotionstore_progresscancelbtn=0x7f020088;
        public static final int fan=0x7f020089;
        public static final int fan1=0x7f02008a;
        public static final int fan2=0x7f02008b;
        public static final int fan3=0x7f02008c;
        public static final int fan4=0x7f02008d;
        public static final int fangdajing=0x7f02008e;
        public static final int fenxiang=0x7f02008f;
        public static final int flb_bk=0x7f020090;
        public static final int flbl=0x7f020091;
        public static final int flight2=0x7f020092;
        public static final int floor=0x7f020093;
        public static final int goumai_gray=0x7f020094;
        public static final int goumai_red=0x7f020095;
        public static final int guanbi=0x7f020096;
        public static final int guanjia=0x7f020097;
        public static final int guanjianzi_biankuang=0x7f020098;
        public static final int guide_1=0x7f020099;
        public static final int guide_2=0x7f02009a;
        public static final int guide_3=0x7f02009b;
        public static final int haopinbar=0x7f02009c;
        public static final int head=0x7f02009d;
        public static final int home=0x7f02009e;
        public static final int home_07=0x7f02009f;
        public static final int home_08=0x7f0200a0;
        public static final int home_09=0x7f0200a1;
        public static final int home_10=0x7f0200a2;
        public static final int home_10x=0x7f0200a3;
        public static final int home_11=0x7f0200a4;
        public static final int home_12=0x7f0200a5;
        public static final int home_13=0x7f0200a6;
        public static final int home_131=0x7f0200a7;
        public static final int home_20=0x7f0200a8;
        public static final int home_g_nor=0x7f0200a9;
        public static final int home_selector=0x7f0200aa;
        public static final int home_y_nor=0x7f0200ab;
        public static final int hotel=0x7f0200ac;
        public static final int hotel2=0x7f0200ad;
        public static final int hotel3=0x7f0200ae;
        public static final int hotel_selector=0x7f0200af;
        public static final int hp_hor=0x7f0200b0;
        public static final int hp_nor=0x7f0200b1;
        public static final int ic_eat=0x7f0200b2;
        public static final int ic_flight=0x7f0200b3;
        public static final int ic_ftick_hov=0x7f0200b4;
        public static final int ic_ftick_nor=0x7f0200b5;
        public static final int ic_goods=0x7f0200b6;
        public static final int ic_goods_hov=0x7f0200b7;
        public static final int ic_goods_nor=0x7f0200b8;
        public static final int ic_hotel=0x7f0200b9;
        public static final int ic_hotel_hov=0x7f0200ba;
        public static final int ic_hotel_nor=0x7f0200bb;
        public static final int ic_launcher=0x7f0200bc;
        public static final int ic_resta_dis=0x7f0200bd;
        public static final int ic_resta_hov=0x7f0200be;
        public static final int ic_resta_nor=0x7f0200bf;
        public static final int ic_reward=0x7f0200c0;
        public static final int ic_reward_24=0x7f0200c1;
        public static final int ic_store=0x7f0200c2;
        public static final int ic_store_hov=0x7f0200c3;
        public static final int ic_store_nor=0x7f0200c4;
        public static final int ic_tuan=0x7f0200c5;
        public static final int ic_tuan_hov=0x7f0200c6;
        public static final int ic_tuan_nor=0x7f0200c7;
        public static final int icn_addbook=0x7f0200c8;
        public static final int icn_bad=0x7f0200c9;
        public static final int icn_choujiang=0x7f0200ca;
        public static final int icn_ebook=0x7f0200cb;
        public static final int icn_fitness=0x7f0200cc;
        public static final int icn_good=0x7f0200cd;
        public static final int icn_het_1=0x7f0200ce;
        public static final int icn_het_2=0x7f0200cf;
        public static final int icn_het_3=0x7f0200d0;
        public static final int icn_het_4=0x7f0200d1;
        public static final int icn_het_5=0x7f0200d2;
        public static final int icn_het_6=0x7f0200d3;
        public static final int icn_loc=0x7f0200d4;
        public static final int icn_loc2=0x7f0200d5;
        public static final int icn_map_n=0x7f0200d6;
        public static final int icn_mapar_hov=0x7f0200d7;
        public static final int icn_mapar_nor=0x7f0200d8;
        public static final int icn_mapcar_hov=0x7f0200d9;
        public static final int icn_mapdin_nor=0x7f0200da;
        public static final int icn_mapfoo_hov=0x7f0200db;
        public static final int icn_mapgps_hov=0x7f0200dc;
        public static final int icn_mapgps_nor=0x7f0200dd;
        public static final int icn_mappla_hov=0x7f0200de;
        public static final int icn_meeting=0x7f0200df;
        public static final int icn_morecity1=0x7f0200e0;
        public static final int icn_parking=0x7f0200e1;
        public static final int icn_parking2=0x7f0200e2;
        public static final int icn_pool=0x7f0200e3;
        public static final int icn_restaurant=0x7f0200e4;
        public static final int icn_scre1_hov=0x7f0200e5;
        public static final int icn_scre1_nor=0x7f0200e6;
        public static final int icn_sear2=0x7f0200e7;
        public static final int icn_sear3=0x7f0200e8;
        public static final int icn_shuttle=0x7f0200e9;
        public static final int icn_tbab1=0x7f0200ea;
        public static final int icn_tbab2=0x7f0200eb;
        public static final int icn_tbea1=0x7f0200ec;
        public static final int icn_tbea2=0x7f0200ed;
        public static final int icn_tf001=0x7f0200ee;
        public static final int icn_tfoo1=0x7f0200ef;
        public static final int icn_tfoo2=0x7f0200f0;
        public static final int icn_tgif1=0x7f0200f1;
        public static final int icn_tgif2=0x7f0200f2;
        public static final int icn_thot1=0x7f0200f3;
        public static final int icn_thot2=0x7f0200f4;
        public static final int icn_tlif1=0x7f0200f5;
        public static final int icn_tlif2=0x7f0200f6;
        public static final int icn_tmor1=0x7f0200f7;
        public static final int icn_tmor2=0x7f0200f8;
        public static final int icn_tmov1=0x7f0200f9;
        public static final int icn_tmov2=0x7f0200fa;
        public static final int icn_tmus1=0x7f0200fb;
        public static final int icn_tmus2=0x7f0200fc;
        public static final int icn_tsho1=0x7f0200fd;
        public static final int icn_tsho2=0x7f0200fe;
        public static final int icn_ttri1=0x7f0200ff;
        public static final int icn_ttri2=0x7f020100;
        public static final int icn_wifi=0x7f020101;
        public static final int icn_wifi2=0x7f020102;
        public static final int icon=0x7f020103;
        public static final int icon_001=0x7f020104;
        public static final int icon_002=0x7f020105;
        public static final int icon_acti_hov=0x7f020106;
        public static final int icon_acti_nov=0x7f020107;
        public static final int icon_close=0x7f020108;
        public static final int icon_delete=0x7f020109;
        public static final int icon_dot_hov=0x7f02010a;
        public static final int icon_dot_nov=0x7f02010b;
        public static final int icon_eat_nor=0x7f02010c;
        public static final int icon_ecx_hov=0x7f02010d;
        public static final int icon_ecx_nor=0x7f02010e;
        public static final int icon_error=0x7f02010f;
        public static final int icon_ftick=0x7f020110;
        public static final int icon_gray_left=0x7f020111;
        public static final int icon_here=0x7f020112;
        public static final int icon_here_hov=0x7f020113;
        public static final int icon_het_nor=0x7f020114;
        public static final int icon_hist_hov=0x7f020115;
        public static final int icon_hist_nov=0x7f020116;
        public static final int icon_home_hov=0x7f020117;
        public static final int icon_home_nov=0x7f020118;
        public static final int icon_hotel=0x7f020119;
        public static final int icon_hotel1=0x7f02011a;
        public static final int icon_hotel2=0x7f02011b;
        public static final int icon_hotel_normal=0x7f02011c;
        public static final int icon_hotel_select=0x7f02011d;
        public static final int icon_location_hover=0x7f02011e;
        public static final int icon_location_normal=0x7f02011f;
        public static final int icon_mappla_nor=0x7f020120;
        public static final int icon_member1=0x7f020121;
        public static final int icon_member2=0x7f020122;
        public static final int icon_member_normal=0x7f020123;
        public static final int icon_member_select=0x7f020124;
        public static final int icon_more=0x7f020125;
        public static final int icon_more1=0x7f020126;
        public static final int icon_more33=0x7f020127;
        public static final int icon_more_bottom=0x7f020128;
        public static final int icon_more_grey=0x7f020129;
        public static final int icon_more_hov=0x7f02012a;
        public static final int icon_more_nov=0x7f02012b;
        public static final int icon_more_red=0x7f02012c;
        public static final int icon_myeh=0x7f02012d;
        public static final int icon_myeh_hov=0x7f02012e;
        public static final int icon_myeh_nov=0x7f02012f;
        public static final int icon_other3=0x7f020130;
        public static final int icon_other4=0x7f020131;
        public static final int icon_other_normal=0x7f020132;
        public static final int icon_other_select=0x7f020133;
        public static final int icon_p=0x7f020134;
        public static final int icon_phone=0x7f020135;
        public static final int icon_refresh_nor=0x7f020136;
        public static final int icon_resta=0x7f020137;
        public static final int icon_return=0x7f020138;
        public static final int icon_select=0x7f020139;
        public static final int icon_select_2=0x7f02013a;
        public static final int icon_serv_hov=0x7f02013b;
        public static final int icon_serv_nov=0x7f02013c;
        public static final int icon_wifi=0x7f02013d;
        public static final int img1=0x7f02013e;
        public static final int img_photo=0x7f02013f;
        public static final int in_from_down=0x7f020140;
        public static final int internet=0x7f020141;
        public static final int intrudce_bg=0x7f020142;
        public static final int jieshao=0x7f020143;
        public static final int jiudian_01=0x7f020144;
        public static final int jiudian_02=0x7f020145;
        public static final int jiudian_04=0x7f020146;
        public static final int jiudian_05=0x7f020147;
        public static final int jiudian_06=0x7f020148;
        public static final int jiudian_07=0x7f020149;
        public static final int jiudian_08=0x7f02014a;
        public static final int jiudian_09=0x7f02014b;
        public static final int jiudian_10=0x7f02014c;
        public static final int jiudian_11=0x7f02014d;
        public static final int jiudian_12=0x7f02014e;
        public static final int jiudian_14=0x7f02014f;
        public static final int jiudian_16=0x7f020150;
        public static final int jiudian_17=0x7f020151;
        public static final int jpy_back=0x7f020152;
        public static final int jrsx=0x7f020153;
        public static final int kongjian=0x7f020154;
        public static final int left_arrow=0x7f020155;
        public static final int lin_c1=0x7f020156;
        public static final int lin_c2=0x7f020157;
        public static final int lin_dott1=0x7f020158;
        public static final int line=0x7f020159;
        public static final int line1_584=0x7f02015a;
        public static final int line_470=0x7f02015b;
        public static final int line_472=0x7f02015c;
        public static final int line_554=0x7f02015d;
        public static final int line_556=0x7f02015e;
        public static final int line_600=0x7f02015f;
        public static final int line_dash_ord=0x7f020160;
        public static final int line_dashed_570=0x7f020161;
        public static final int line_title=0x7f020162;
        public static final int list_icon01=0x7f020163;
        public static final int list_line=0x7f020164;
        public static final int liudehua=0x7f020165;
        public static final int login_bg=0x7f020166;
        public static final int login_mima=0x7f020167;
        public static final int login_potrait=0x7f020168;
        public static final int login_sel=0x7f020169;
        public static final int logo=0x7f02016a;
        public static final int map_pop_bg=0x7f02016b;
        public static final int map_pop_line=0x7f02016c;
        public static final int map_popu_line=0x7f02016d;
        public static final int map_search=0x7f02016e;
        public static final int member_bg_01=0x7f02016f;
        public static final int member_selector=0x7f020170;
        public static final int mengban=0x7f020171;
        public static final int n_flights_selector=0x7f020172;
        public static final int n_hotel_selector=0x7f020173;
        public static final int n_myyihui_selector=0x7f020174;
        public static final int n_restaurant_selector=0x7f020175;
        public static final int next_year=0x7f020176;
        public static final int nopic_hotellist=0x7f020177;
        public static final int number_0=0x7f020178;
        public static final int number_2=0x7f020179;
        public static final int o_titleback_selector=0x7f02017a;
        public static final int o_titlehome_selector=0x7f02017b;
        public static final int ord_status=0x7f02017c;
        public static final int order_list_bg=0x7f02017d;
        public static final int other_01=0x7f02017e;
        public static final int other_02=0x7f02017f;
        public static final int other_03=0x7f020180;
        public static final int other_04=0x7f020181;
        public static final int other_06=0x7f020182;
        public static final int other_07=0x7f020183;
        public static final int other_08=0x7f020184;
        public static final int other_selector=0x7f020185;
        public static final int out_to_down=0x7f020186;
        public static final int pay_hover=0x7f020187;
        public static final int pay_normal=0x7f020188;
        public static final int pengyouquan=0x7f020189;
        public static final int people=0x7f02018a;
        public static final int personal_01=0x7f02018b;
        public static final int personal_04=0x7f02018c;
        public static final int personal_05=0x7f02018d;
        public static final int personal_06=0x7f02018e;
        public static final int personal_07=0x7f02018f;
        public static final int personal_08=0x7f020190;
        public static final int personal_09=0x7f020191;
        public static final int personal_10=0x7f020192;
        public static final int personal_11=0x7f020193;
        public static final int personal_12=0x7f020194;
        public static final int personal_13=0x7f020195;
        public static final int personal_14=0x7f020196;
        public static final int personal_15=0x7f020197;
        public static final int personal_16=0x7f020198;
        public static final int personal_17=0x7f020199;
        public static final int personal_18=0x7f02019a;
        public static final int personal_19=0x7f02019b;
        public static final int personal_20=0x7f02019c;
        public static final int personal_21=0x7f02019d;
        public static final int personal_22=0x7f02019e;
        public static final int personal_23=0x7f02019f;
        public static final int phone_hover=0x7f0201a0;
        public static final int phone_normal=0x7f0201a1;
        public static final int photo_bg_132=0x7f0201a2;
        public static final int photo_bg_198=0x7f0201a3;
        public static final int pop_del_hover=0x7f0201a4;
        public static final int pop_input=0x7f0201a5;
        public static final int pop_login_bg=0x7f0201a6;
        public static final int pop_login_grey_hover=0x7f0201a7;
        public static final int pop_login_grey_normal=0x7f0201a8;
        public static final int pop_login_red_disable=0x7f0201a9;
        public static final int pop_login_red_hover=0x7f0201aa;
        public static final int pop_login_red_normal=0x7f0201ab;
        public static final int popup=0x7f0201ac;
        public static final int popup_middle=0x7f0201ad;
        public static final int popup_vertical=0x7f0201ae;
        public static final int previous_year=0x7f0201af;
        public static final int progressbar_animation=0x7f0201b0;
        public static final int push=0x7f0201b1;
        public static final int qianwang=0x7f0201b2;
        public static final int qq=0x7f0201b3;
        public static final int r_distance_selector=0x7f0201b4;
        public static final int r_favorable_comment_selector=0x7f0201b5;
        public static final int r_map_selector=0x7f0201b6;
        public static final int r_price_selector=0x7f0201b7;
        public static final int right_arrow=0x7f0201b8;
        public static final int search_bar_edit_normal=0x7f0201b9;
        public static final int search_bar_edit_pressed=0x7f0201ba;
        public static final int search_bar_edit_selector=0x7f0201bb;
        public static final int search_bar_icon_normal=0x7f0201bc;
        public static final int seek_bar_line=0x7f0201bd;
        public static final int seek_bar_progress_line=0x7f0201be;
        public static final int seekbar_img=0x7f0201bf;
        public static final int selector_522_btn=0x7f0201c0;
        public static final int selector_blue_checkbox=0x7f0201c1;
        public static final int selector_book_btn=0x7f0201c2;
        public static final int selector_book_long_btn=0x7f0201c3;
        public static final int selector_btn_324=0x7f0201c4;
        public static final int selector_btn_appraise=0x7f0201c5;
        public static final int selector_btn_comment=0x7f0201c6;
        public static final int selector_btn_guide=0x7f0201c7;
        public static final int selector_btn_pay=0x7f0201c8;
        public static final int selector_btn_phone=0x7f0201c9;
        public static final int selector_btn_top=0x7f0201ca;
        public static final int selector_change=0x7f0201cb;
        public static final int selector_check_2=0x7f0201cc;
        public static final int selector_checkbox_blue_red=0x7f0201cd;
        public static final int selector_checkbox_grayback_white=0x7f0201ce;
        public static final int selector_checkbox_no_red=0x7f0201cf;
        public static final int selector_dh=0x7f0201d0;
        public static final int selector_dot=0x7f0201d1;
        public static final int selector_gjz_background=0x7f0201d2;
        public static final int selector_gjz_color=0x7f0201d3;
        public static final int selector_hotel_query_btn=0x7f0201d4;
        public static final int selector_jfl=0x7f0201d5;
        public static final int selector_jfl1=0x7f0201d6;
        public static final int selector_jpy=0x7f0201d7;
        public static final int selector_jpy1=0x7f0201d8;
        public static final int selector_jpy2=0x7f0201d9;
        public static final int selector_ll_call=0x7f0201da;
        public static final int selector_map_btn=0x7f0201db;
        public static final int selector_map_button=0x7f0201dc;
        public static final int selector_my_button=0x7f0201dd;
        public static final int selector_my_checkbox=0x7f0201de;
        public static final int selector_pop_direct_booking=0x7f0201df;
        public static final int selector_pop_login=0x7f0201e0;
        public static final int selector_pop_login_btn=0x7f0201e1;
        public static final int selector_price_btn=0x7f0201e2;
        public static final int selector_rabtingbar=0x7f0201e3;
        public static final int selector_range_btn=0x7f0201e4;
        public static final int selector_red_checkbox=0x7f0201e5;
        public static final int selector_right_btn=0x7f0201e6;
        public static final int selector_toggle_button=0x7f0201e7;
        public static final int selector_yinhangka_checkbox=0x7f0201e8;
        public static final int selector_zb=0x7f0201e9;
        public static final int shadow=0x7f0201ea;
        public static final int shangcheng_01=0x7f0201eb;
        public static final int shape_back_gray=0x7f0201ec;
        public static final int shape_back_hong=0x7f0201ed;
        public static final int shape_back_hong2=0x7f0201ee;
        public static final int shape_back_hong3=0x7f0201ef;
        public static final int shape_back_reg=0x7f0201f0;
        public static final int shape_back_white=0x7f0201f1;
        public static final int shape_back_wu_gray=0x7f0201f2;
        public static final int shape_back_xinban=0x7f0201f3;
        public static final int shape_back_xinban2=0x7f0201f4;
        public static final int shape_beijing_white=0x7f0201f5;
        public static final int shape_circle_flase=0x7f0201f6;
        public static final int shape_circle_red=0x7f0201f7;
        public static final int shape_circle_true=0x7f0201f8;
        public static final int shape_cursor=0x7f0201f9;
        public static final int shape_daojishi=0x7f0201fa;
        public static final int shape_daojishi2=0x7f0201fb;
        public static final int shape_dxk_false=0x7f0201fc;
        public static final int shape_dxk_true=0x7f0201fd;
        public static final int shape_dxk_true2=0x7f0201fe;
        public static final int shape_gjz_false=0x7f0201ff;
        public static final int shape_gjz_true=0x7f020200;
        public static final int shape_goods_fanli_left_off=0x7f020201;
        public static final int shape_goods_fanli_left_on=0x7f020202;
        public static final int shape_goods_fanli_right_off=0x7f020203;
        public static final int shape_goods_fanli_right_on=0x7f020204;
        public static final int shape_gray_back=0x7f020205;
        public static final int shape_mall_cursor=0x7f020206;
        public static final int shape_mall_edit=0x7f020207;
        public static final int shape_mall_pop=0x7f020208;
        public static final int shape_mall_pop2_green=0x7f020209;
        public static final int shape_mall_pop2_red=0x7f02020a;
        public static final int shape_mall_pop2_yellow=0x7f02020b;
        public static final int shape_mall_pop_qianwang=0x7f02020c;
        public static final int shape_mall_rl=0x7f02020d;
        public static final int shape_mall_text=0x7f02020e;
        public static final int shape_qiang=0x7f02020f;
        public static final int shape_red_back=0x7f020210;
        public static final int shape_tixian_beijing_tuiding=0x7f020211;
        public static final int shape_tixian_beijingkuang_chengse=0x7f020212;
        public static final int shape_tixian_beijingkuang_gray=0x7f020213;
        public static final int shape_tixian_beijingkuang_queding=0x7f020214;
        public static final int shape_tixian_beijingkuang_white=0x7f020215;
        public static final int shape_tixian_zt_true=0x7f020216;
        public static final int shape_yanzheng_back_gray=0x7f020217;
        public static final int shape_yanzheng_back_red=0x7f020218;
        public static final int shouqijiantou=0x7f020219;
        public static final int show_head_toast_bg=0x7f02021a;
        public static final int sidebar_background=0x7f02021b;
        public static final int slider_sel1=0x7f02021c;
        public static final int sliver_bg=0x7f02021d;
        public static final int smoke=0x7f02021e;
        public static final int star_disable_36=0x7f02021f;
        public static final int star_normal_36=0x7f020220;
        public static final int star_red=0x7f020221;
        public static final int tab_2l_hov=0x7f020222;
        public static final int tab_2l_nor=0x7f020223;
        public static final int tab_2r_hov=0x7f020224;
        public static final int tab_2r_nor=0x7f020225;
        public static final int tab_3c_hov=0x7f020226;
        public static final int tab_3c_nor=0x7f020227;
        public static final int tab_3l_hov=0x7f020228;
        public static final int tab_3l_nor=0x7f020229;
        public static final int tab_3r_hov=0x7f02022a;
        public static final int tab_3r_nor=0x7f02022b;
        public static final int tab_4c1_nor=0x7f02022c;
        public static final int tab_4c2_nor=0x7f02022d;
        public static final int tab_4c_hov=0x7f02022e;
        public static final int tab_4l_hov=0x7f02022f;
        public static final int tab_4l_nor=0x7f020230;
        public static final int tab_4r_hov=0x7f020231;
        public static final int tab_4r_nor=0x7f020232;
        public static final int thumb=0x7f020233;
        public static final int tiaozhuan=0x7f020234;
        public static final int title_bg=0x7f020235;
        public static final int title_bgroom=0x7f020236;
        public static final int tixian_yinhangka=0x7f020237;
        public static final int toolbar_bg=0x7f020238;
        public static final int top_bg=0x7f020239;
        public static final int touxiang=0x7f02023a;
        public static final int triangle_down_grey=0x7f02023b;
        public static final int triangle_down_red=0x7f02023c;
        public static final int triangle_down_white=0x7f02023d;
        public static final int triangle_up_grey=0x7f02023e;
        public static final int triangle_up_red=0x7f02023f;
        public static final int triangle_up_white=0x7f020240;
        public static final int tuangou2=0x7f020241;
        public static final int tuangou_12=0x7f020242;
        public static final int tuangou_13=0x7f020243;
        public static final int tuangou_14=0x7f020244;
        public static final int up_sel=0x7f020245;
        public static final int viewfile1=0x7f020246;
        public static final int viewfile2=0x7f020247;
        public static final int wbackzuo=0x7f020248;
        public static final int weibo=0x7f020249;
        public static final int weixin=0x7f02024a;
        public static final int welcome=0x7f02024b;
        public static final int welcome_nuo=0x7f02024c;
        public static final int wheel_bg=0x7f02024d;
        public static final int wheel_val=0x7f02024e;
        public static final int xiangguan=0x7f02024f;
        public static final int xiangqiang=0x7f020250;
        public static final int xx=0x7f020251;
        public static final int xx_feiji=0x7f020252;
        public static final int xx_flight_toubu=0x7f020253;
        public static final int xx_hangban=0x7f020254;
        public static final int xx_jfl=0x7f020255;
        public static final int xx_jiudian=0x7f020256;
        public static final int xx_jpy=0x7f020257;
        public static final int xx_shangcheng=0x7f020258;
        public static final int xx_tuangou=0x7f020259;
        public static final int xx_zuo_white=0x7f02025a;
        public static final int z1=0x7f02025b;
        public static final int z2=0x7f02025c;
        public static final int z3=0x7f02025d;
        public static final int zengzhi=0x7f02025e;
        public static final int zhankai=0x7f02025f;
        public static final int zhuanti_tupian=0x7f020260;
        public static final int zhuantihuodong2=0x7f020261;
        public static final int zhuyi=0x7f020262;
        public static final int zuojiantou=0x7f020263;
    }
    
    public static final class id {
        public static final int account=0x7f0a0186;
        public static final int ad=0x7f0a022a;
        public static final int add=0x7f0a0303;
        public static final int add_address=0x7f0a03f0;
        public static final int add_detail=0x7f0a0304;
        public static final int add_list=0x7f0a03f1;
        public static final int add_msg=0x7f0a03f5;
        public static final int addbook=0x7f0a0201;
        public static final int address=0x7f0a00dc;
        public static final int address_detail=0x7f0a02b3;
        public static final int addressl=0x7f0a00db;
        public static final int alpha=0x7f0a03cf;
        public static final int arrow_down=0x7f0a043b;
        public static final int arrow_up=0x7f0a043a;
        public static final int b=0x7f0a0316;
        public static final int back=0x7f0a0009;
        public static final int back_home=0x7f0a012f;
        public static final int back_zhuanti=0x7f0a0259;
        public static final int backhotellist=0x7f0a03fa;
        public static final int banben=0x7f0a03c1;
        public static final int bank=0x7f0a0120;
        public static final int bank_CVV2=0x7f0a028c;
        public static final int bank_kahao=0x7f0a028a;
        public static final int bank_name=0x7f0a0290;
        public static final int bank_yxq=0x7f0a028e;
        public static final int bankl=0x7f0a011f;
        public static final int bankl1=0x7f0a0121;
        public static final int bankl_phone=0x7f0a0292;
        public static final int become_queren=0x7f0a026a;
        public static final int bianhao=0x7f0a000e;
        public static final int bianji=0x7f0a0343;
        public static final int biaoti=0x7f0a02b8;
        public static final int bili=0x7f0a017f;
        public static final int birth=0x7f0a0232;
        public static final int birth1=0x7f0a0231;
        public static final int blueCheckBox=0x7f0a02b6;
        public static final int bmapView=0x7f0a03f8;
        public static final int body=0x7f0a008e;
        public static final int book=0x7f0a01c9;
        public static final int bot=0x7f0a0300;
        public static final int bottom=0x7f0a000b;
        public static final int bottomnavigation=0x7f0a0270;
        public static final int btn1=0x7f0a0079;
        public static final int btn_address=0x7f0a0305;
        public static final int btn_book=0x7f0a009e;
        public static final int btn_chose_cancel=0x7f0a0298;
        public static final int btn_chose_cancel1=0x7f0a029b;
        public static final int btn_chose_cancel2=0x7f0a029e;
        public static final int btn_chose_complete=0x7f0a03d6;
        public static final int btn_complete=0x7f0a00a0;
        public static final int btn_filter_sort=0x7f0a014d;
        public static final int btn_guide=0x7f0a008d;
        public static final int btn_ls=0x7f0a03dd;
        public static final int btn_myorder=0x7f0a03fc;
        public static final int btn_passenger=0x7f0a03f4;
        public static final int btn_quary=0x7f0a013c;
        public static final int businessHours=0x7f0a046e;
        public static final int button=0x7f0a03fe;
        public static final int buttonList=0x7f0a0271;
        public static final int button_login=0x7f0a02a6;
        public static final int buxian=0x7f0a021c;
        public static final int bx=0x7f0a012c;
        public static final int bz=0x7f0a03be;
        public static final int c_button=0x7f0a027f;
        public static final int c_text=0x7f0a0280;
        public static final int calendar_back=0x7f0a0204;
        public static final int calendar_grid=0x7f0a03fb;
        public static final int calendar_lidian_back=0x7f0a0189;
        public static final int calendar_view=0x7f0a018b;
        public static final int cancel=0x7f0a017e;
        public static final int canting=0x7f0a0128;
        public static final int card=0x7f0a0122;
        public static final int card_back_edit=0x7f0a028d;
        public static final int card_edit=0x7f0a028b;
        public static final int card_info=0x7f0a02db;
        public static final int card_no=0x7f0a03f3;
        public static final int card_note=0x7f0a02dc;
        public static final int card_type=0x7f0a0295;
        public static final int cash=0x7f0a01d5;
        public static final int catalog=0x7f0a02fc;
        public static final int cdn=0x7f0a01b7;
        public static final int cehua=0x7f0a0183;
        public static final int cgfl_baifenbi=0x7f0a0188;
        public static final int cha=0x7f0a0137;
        public static final int change=0x7f0a0052;
        public static final int check=0x7f0a0297;
        public static final int check1=0x7f0a00c4;
        public static final int check2=0x7f0a00c8;
        public static final int check3=0x7f0a00ca;
        public static final int check4=0x7f0a00cc;
        public static final int check_auto_login=0x7f0a02a4;
        public static final int check_in=0x7f0a019d;
        public static final int check_park=0x7f0a00b2;
        public static final int check_wifi=0x7f0a00b4;
        public static final int checkbox=0x7f0a0368;
        public static final int checkl=0x7f0a02b5;
        public static final int chongzhi_l=0x7f0a03ae;
        public static final int chongzhi_rl=0x7f0a002b;
        public static final int chongzhi_tv=0x7f0a002c;
        public static final int choose=0x7f0a02d8;
        public static final int choose_date=0x7f0a0422;
        public static final int chuangxing=0x7f0a009a;
        public static final int city=0x7f0a0223;
        public static final int cityLetterListView=0x7f0a0286;
        public static final int city_ischeck=0x7f0a03d1;
        public static final int city_layout=0x7f0a0284;
        public static final int city_list=0x7f0a0285;
        public static final int city_spinner=0x7f0a03da;
        public static final int city_text=0x7f0a03d9;
        public static final int citychoose=0x7f0a0130;
        public static final int cityname=0x7f0a0283;
        public static final int cjwt=0x7f0a03bd;
        public static final int clientmanage_h_scroll_view=0x7f0a025a;
        public static final int color_image=0x7f0a0287;
        public static final int color_text=0x7f0a0289;
        public static final int color_title=0x7f0a0288;
        public static final int comment=0x7f0a0328;
        public static final int comments=0x7f0a045f;
        public static final int contacts=0x7f0a040a;
        public static final int cookStylename=0x7f0a046a;
        public static final int count=0x7f0a0184;
        public static final int count_et=0x7f0a0185;
        public static final int country_lvcountry=0x7f0a0034;
        public static final int county_spinner=0x7f0a03dc;
        public static final int county_text=0x7f0a03db;
        public static final int cp=0x7f0a0093;
        public static final int cpbar=0x7f0a0091;
        public static final int cplist=0x7f0a0095;
        public static final int cpsd=0x7f0a0194;
        public static final int cs_name=0x7f0a041a;
        public static final int cuisine_select=0x7f0a0404;
        public static final int customer_service=0x7f0a027e;
        public static final int cx=0x7f0a01d9;
        public static final int cxlist=0x7f0a01db;
        public static final int cydd=0x7f0a01b6;
        public static final int daifanli=0x7f0a01ab;
        public static final int daikeyong=0x7f0a041e;
        public static final int daikeyongjifen=0x7f0a01ae;
        public static final int danbaoqian=0x7f0a02e1;
        public static final int daodianshijian=0x7f0a01c5;
        public static final int daodianshijianl=0x7f0a01c4;
        public static final int daohang=0x7f0a012a;
        public static final int daojishi_tv=0x7f0a0199;
        public static final int daoqishijian=0x7f0a034f;
        public static final int date=0x7f0a004e;
        public static final int date1=0x7f0a0410;
        public static final int date2=0x7f0a0412;
        public static final int date3=0x7f0a0414;
        public static final int date4=0x7f0a0416;
        public static final int date5=0x7f0a0418;
        public static final int datel=0x7f0a01f5;
        public static final int datetextview=0x7f0a0402;
        public static final int datetextview1=0x7f0a0411;
        public static final int datetextview2=0x7f0a0413;
        public static final int datetextview3=0x7f0a0415;
        public static final int datetextview4=0x7f0a0417;
        public static final int datetextview5=0x7f0a0419;
        public static final int day=0x7f0a0487;
        public static final int db=0x7f0a0348;
        public static final int dbar_price=0x7f0a00a3;
        public static final int dbar_range=0x7f0a00a9;
        public static final int dbar_range_money=0x7f0a0063;
        public static final int dbar_starlv=0x7f0a00a6;
        public static final int delete_01=0x7f0a013e;
        public static final int delete_02=0x7f0a0140;
        public static final int dengdai=0x7f0a02a7;
        public static final int desc=0x7f0a01c6;
        public static final int detail=0x7f0a044b;
        public static final int detail_hotel_name=0x7f0a02f0;
        public static final int dialog=0x7f0a0035;
        public static final int dianhua=0x7f0a0046;
        public static final int dianpu=0x7f0a042c;
        public static final int dingdanhao=0x7f0a015c;
        public static final int discount=0x7f0a016f;
        public static final int dishes=0x7f0a047d;
        public static final int dizhi=0x7f0a0167;
        public static final int dl=0x7f0a01f3;
        public static final int dll=0x7f0a01f2;
        public static final int dlwz=0x7f0a0227;
        public static final int dlwzl=0x7f0a0226;
        public static final int down=0x7f0a04ab;
        public static final int eat=0x7f0a0392;
        public static final int edit=0x7f0a0424;
        public static final int edit_ensurepass=0x7f0a045a;
        public static final int edit_login=0x7f0a02a2;
        public static final int edit_person_msg=0x7f0a0421;
        public static final int edit_psd=0x7f0a02a3;
        public static final int edit_username=0x7f0a0459;
        public static final int email=0x7f0a0237;
        public static final int et_order_no=0x7f0a0038;
        public static final int et_remark=0x7f0a0043;
        public static final int et_total_price=0x7f0a003a;
        public static final int explain=0x7f0a017d;
        public static final int f_button=0x7f0a0276;
        public static final int f_text=0x7f0a0277;
        public static final int fail=0x7f0a004c;
        public static final int fan=0x7f0a01e1;
        public static final int fangjia=0x7f0a015f;
        public static final int fangjian=0x7f0a0160;
        public static final int fangjianshu=0x7f0a0161;
        public static final int fangshi=0x7f0a036f;
        public static final int fangxing=0x7f0a0012;
        public static final int fanli=0x7f0a002a;
        public static final int fanlibao=0x7f0a03e7;
        public static final int fanlibao_ll=0x7f0a03e6;
        public static final int fanlibao_touxiang=0x7f0a03a9;
        public static final int fanlibao_txt=0x7f0a03e8;
        public static final int fanlibaopage=0x7f0a03a7;
        public static final int fdn=0x7f0a01b5;
        public static final int feiyong=0x7f0a026c;
        public static final int fen=0x7f0a02e2;
        public static final int fenlei=0x7f0a030d;
        public static final int fenxianglin=0x7f0a036a;
        public static final int filter=0x7f0a0049;
        public static final int filter_edit=0x7f0a0033;
        public static final int filter_sort_btn=0x7f0a01ac;
        public static final int filter_sort_key=0x7f0a030e;
        public static final int filter_sort_key_select=0x7f0a030f;
        public static final int filter_sort_key_select1=0x7f0a02bf;
        public static final int filter_sort_key_select2=0x7f0a02c1;
        public static final int filter_sort_key_select3=0x7f0a02c3;
        public static final int filter_sort_key_select4=0x7f0a02c6;
        public static final int filter_sort_key_select5=0x7f0a02c9;
        public static final int filter_sort_key_select6=0x7f0a02cc;
        public static final int filter_sort_key_select7=0x7f0a02cf;
        public static final int filter_sort_key_select8=0x7f0a02d2;
        public static final int fkfs=0x7f0a0309;
        public static final int fl=0x7f0a010d;
        public static final int flight=0x7f0a0391;
        public static final int flipper=0x7f0a02a0;
        public static final int fll=0x7f0a0107;
        public static final int flll=0x7f0a010c;
        public static final int flsx=0x7f0a0225;
        public static final int flsxl=0x7f0a0224;
        public static final int fly_ddcs=0x7f0a0313;
        public static final int fly_ddsj=0x7f0a0315;
        public static final int fly_hkgs=0x7f0a0310;
        public static final int fly_qfcs=0x7f0a0312;
        public static final int fly_qfsj=0x7f0a0314;
        public static final int fly_sj=0x7f0a0311;
        public static final int footprints=0x7f0a0275;
        public static final int forget_haoma=0x7f0a02d6;
        public static final int fpinfol=0x7f0a023f;
        public static final int fpmx=0x7f0a0244;
        public static final int fpmxl=0x7f0a0242;
        public static final int fptt=0x7f0a0241;
        public static final int fra_yinhangka=0x7f0a0492;
        public static final int from=0x7f0a0051;
        public static final int fukuanfangshi=0x7f0a015e;
        public static final int fullscreen=0x7f0a0003;
        public static final int fuwu=0x7f0a01a3;
        public static final int fuwu1=0x7f0a0019;
        public static final int fuwu2=0x7f0a001a;
        public static final int fuwu3=0x7f0a001b;
        public static final int fuwu4=0x7f0a001c;
        public static final int fuwu5=0x7f0a001d;
        public static final int fxk_bx=0x7f0a005c;
        public static final int fxk_ex=0x7f0a005e;
        public static final int fxk_kjls=0x7f0a005d;
        public static final int fxk_linear=0x7f0a005b;
        public static final int fxk_max_price=0x7f0a0064;
        public static final int fxk_min_price=0x7f0a0062;
        public static final int fxk_sanx=0x7f0a005f;
        public static final int fxk_shix=0x7f0a0060;
        public static final int fxk_wc=0x7f0a0065;
        public static final int fxk_wx=0x7f0a0061;
        public static final int gallery=0x7f0a00b7;
        public static final int genzhong=0x7f0a0047;
        public static final int gjz=0x7f0a031a;
        public static final int gjzl=0x7f0a0138;
        public static final int go=0x7f0a030b;
        public static final int goods=0x7f0a0395;
        public static final int goods_back=0x7f0a0073;
        public static final int goods_back_home=0x7f0a0177;
        public static final int goods_jfl=0x7f0a007c;
        public static final int goods_jfl_xinban=0x7f0a0179;
        public static final int goods_jpy=0x7f0a007b;
        public static final int goods_order_back=0x7f0a006e;
        public static final int goods_order_list=0x7f0a0071;
        public static final int goods_order_sx=0x7f0a0070;
        public static final int goods_title=0x7f0a0176;
        public static final int gr=0x7f0a023c;
        public static final int gr1=0x7f0a0084;
        public static final int gr2=0x7f0a0087;
        public static final int gr3=0x7f0a008a;
        public static final int grid=0x7f0a00b5;
        public static final int gridview=0x7f0a00d3;
        public static final int group=0x7f0a01d3;
        public static final int guanbi=0x7f0a0423;
        public static final int guanjianzi=0x7f0a0139;
        public static final int guide_ll=0x7f0a008c;
        public static final int gy=0x7f0a03c3;
        public static final int han=0x7f0a0349;
        public static final int hangban=0x7f0a0319;
        public static final int haoma=0x7f0a0267;
        public static final int head=0x7f0a0008;
        public static final int head1=0x7f0a0299;
        public static final int head_l=0x7f0a03a8;
        public static final int heji=0x7f0a030a;
        public static final int home=0x7f0a000a;
        public static final int home_ll=0x7f0a03de;
        public static final int home_txt=0x7f0a03df;
        public static final int homepage=0x7f0a038c;
        public static final int homepage_sc=0x7f0a038d;
        public static final int horizontalScrollView=0x7f0a0077;
        public static final int hotel=0x7f0a0390;
        public static final int hotelName=0x7f0a035a;
        public static final int hotelPrice=0x7f0a035b;
        public static final int hotel_info_Introduction=0x7f0a00bb;
        public static final int hotel_info_pic=0x7f0a00be;
        public static final int hotel_info_review=0x7f0a00bd;
        public static final int hotel_info_room_style=0x7f0a00bc;
        public static final int hotel_map=0x7f0a010e;
        public static final int hotel_map_back=0x7f0a0110;
        public static final int hotel_map_choose=0x7f0a010f;
        public static final int hotel_map_edittext=0x7f0a0112;
        public static final int hotel_map_loc=0x7f0a0115;
        public static final int hotel_map_mdd=0x7f0a0117;
        public static final int hotel_map_ss=0x7f0a0111;
        public static final int hotel_map_sure=0x7f0a0113;
        public static final int hotel_map_sx=0x7f0a0119;
        public static final int hotel_map_xj=0x7f0a011b;
        public static final int hotel_name=0x7f0a0352;
        public static final int hotel_order_back=0x7f0a02e4;
        public static final int hotel_order_list=0x7f0a02e6;
        public static final int hotel_order_state=0x7f0a033a;
        public static final int hotel_order_sx=0x7f0a02e5;
        public static final int hotel_order_title=0x7f0a006f;
        public static final int hotel_person=0x7f0a01c0;
        public static final int hotel_search_back=0x7f0a0142;
        public static final int hotel_search_pp=0x7f0a0149;
        public static final int hotel_search_sq=0x7f0a0146;
        public static final int hotel_search_text=0x7f0a0344;
        public static final int hotel_search_xzq=0x7f0a014c;
        public static final int hotel_type=0x7f0a0337;
        public static final int hotellist=0x7f0a015a;
        public static final int hotelmap_linear_loc=0x7f0a0114;
        public static final int hotelmap_linear_mdd=0x7f0a0116;
        public static final int hotelmap_linear_sx=0x7f0a0118;
        public static final int hotelmap_linear_xj=0x7f0a011a;
        public static final int hotelroom=0x7f0a0123;
        public static final int hp=0x7f0a0092;
        public static final int hpbar=0x7f0a0090;
        public static final int hpl=0x7f0a008f;
        public static final int hplist=0x7f0a0094;
        public static final int hs_linear_text=0x7f0a0143;
        public static final int hs_pp=0x7f0a0147;
        public static final int hs_rela=0x7f0a0141;
        public static final int hs_sq=0x7f0a0144;
        public static final int hs_text=0x7f0a007f;
        public static final int hs_xzq=0x7f0a014a;
        public static final int huiyuan=0x7f0a041d;
        public static final int hv=0x7f0a0480;
        public static final int hyzd=0x7f0a03bf;
        public static final int im=0x7f0a020b;
        public static final int im1=0x7f0a020e;
        public static final int im2=0x7f0a0212;
        public static final int im3=0x7f0a0215;
        public static final int im4=0x7f0a0217;
        public static final int image_dw=0x7f0a02f5;
        public static final int image_dw1=0x7f0a02f7;
        public static final int image_view=0x7f0a03d0;
        public static final int imageview_head_big=0x7f0a02fb;
        public static final int img=0x7f0a00e2;
        public static final int img1=0x7f0a007a;
        public static final int img_brand_unlimited=0x7f0a00ac;
        public static final int img_chose=0x7f0a0327;
        public static final int img_commen_down=0x7f0a0159;
        public static final int img_commen_up=0x7f0a0158;
        public static final int img_head=0x7f0a032a;
        public static final int img_park=0x7f0a0331;
        public static final int img_phone=0x7f0a0333;
        public static final int img_price_down=0x7f0a0155;
        public static final int img_price_up=0x7f0a0154;
        public static final int img_range_down=0x7f0a0151;
        public static final int img_range_up=0x7f0a0150;
        public static final int img_special_unlimited=0x7f0a00b0;
        public static final int img_wifi=0x7f0a0332;
        public static final int in_time=0x7f0a0354;
        public static final int info=0x7f0a0323;
        public static final int information=0x7f0a0238;
        public static final int integra=0x7f0a019c;
        public static final int ischeck=0x7f0a02fd;
        public static final int item1=0x7f0a02be;
        public static final int item2=0x7f0a02c0;
        public static final int item3=0x7f0a02c2;
        public static final int item4=0x7f0a02c4;
        public static final int item5=0x7f0a02c7;
        public static final int item6=0x7f0a02ca;
        public static final int item7=0x7f0a02cd;
        public static final int item8=0x7f0a02d0;
        public static final int item_restaurant_address=0x7f0a0363;
        public static final int item_restaurant_cx=0x7f0a0360;
        public static final int item_restaurant_dis=0x7f0a0362;
        public static final int item_restaurant_image=0x7f0a035d;
        public static final int item_restaurant_jl=0x7f0a0364;
        public static final int item_restaurant_name=0x7f0a035e;
        public static final int item_restaurant_pj=0x7f0a035f;
        public static final int item_restaurant_rjxf=0x7f0a0361;
        public static final int item_tjc_image=0x7f0a036d;
        public static final int item_tjc_name=0x7f0a036e;
        public static final int itembrand=0x7f0a0324;
        public static final int iv=0x7f0a034a;
        public static final int iv1=0x7f0a01c1;
        public static final int iv2=0x7f0a0432;
        public static final int iv3=0x7f0a0435;
        public static final int ivTitleBtnLeft=0x7f0a03ee;
        public static final int ivTitleBtnRigh=0x7f0a03ef;
        public static final int ivTitleName=0x7f0a03ed;
        public static final int iv_icon=0x7f0a0005;
        public static final int iv_loc=0x7f0a0200;
        public static final int iv_number=0x7f0a01fb;
        public static final int iv_order=0x7f0a0040;
        public static final int iv_order_delete=0x7f0a0042;
        public static final int iv_store=0x7f0a003c;
        public static final int iv_store_delete=0x7f0a003e;
        public static final int iv_time=0x7f0a01f9;
        public static final int jcrs=0x7f0a0308;
        public static final int jcsj=0x7f0a0307;
        public static final int jddd=0x7f0a01b2;
        public static final int jdn=0x7f0a01b3;
        public static final int jdss=0x7f0a00ff;
        public static final int jdsst=0x7f0a0102;
        public static final int jdsstt=0x7f0a0100;
        public static final int jf=0x7f0a0345;
        public static final int jfl=0x7f0a0075;
        public static final int jfl_goods=0x7f0a0178;
        public static final int jfl_image=0x7f0a017a;
        public static final int jfl_logoim_xinban=0x7f0a0171;
        public static final int jfl_title=0x7f0a017b;
        public static final int jflgoods_img=0x7f0a0382;
        public static final int jflgoods_name=0x7f0a0383;
        public static final int jflgoods_old_price=0x7f0a0385;
        public static final int jflgoods_price=0x7f0a0384;
        public static final int jflgoods_rebate=0x7f0a0386;
        public static final int jiachuang=0x7f0a0097;
        public static final int jiage_1_1=0x7f0a0066;
        public static final int jiage_1_2=0x7f0a0067;
        public static final int jiage_1_3=0x7f0a0068;
        public static final int jiage_1_4=0x7f0a0069;
        public static final int jiage_2_1=0x7f0a006a;
        public static final int jiage_2_2=0x7f0a006b;
        public static final int jiage_2_3=0x7f0a006c;
        public static final int jiage_2_4=0x7f0a006d;
        public static final int jiantou=0x7f0a0426;
        public static final int jiantou1=0x7f0a0083;
        public static final int jiantou2=0x7f0a0086;
        public static final int jiantou3=0x7f0a0089;
        public static final int jieshu=0x7f0a0488;
        public static final int jifen=0x7f0a0011;
        public static final int jifenbao_l=0x7f0a03ad;
        public static final int jine_et=0x7f0a048d;
        public static final int jinka_back=0x7f0a0268;
        public static final int jintian=0x7f0a0055;
        public static final int jiudian=0x7f0a000c;
        public static final int jiudiandianhua=0x7f0a0166;
        public static final int jk_back=0x7f0a0269;
        public static final int jl=0x7f0a00eb;
        public static final int jpdd=0x7f0a01b4;
        public static final int jpy=0x7f0a0076;
        public static final int jpy_image=0x7f0a0170;
        public static final int jpy_title=0x7f0a0172;
        public static final int jpygoods_img=0x7f0a0387;
        public static final int jpygoods_name=0x7f0a0388;
        public static final int jpygoods_old_price=0x7f0a038a;
        public static final int jpygoods_price=0x7f0a0389;
        public static final int jpygoods_rebate=0x7f0a038b;
        public static final int juli=0x7f0a031e;
        public static final int kahao=0x7f0a02de;
        public static final int kahao_et=0x7f0a0493;
        public static final int kefu1=0x7f0a03b9;
        public static final int kefu2=0x7f0a03bc;
        public static final int keyongjifen=0x7f0a01ad;
        public static final int kf1=0x7f0a03ba;
        public static final int kf2=0x7f0a03bb;
        public static final int kuandai=0x7f0a009c;
        public static final int kysj=0x7f0a00d6;
        public static final int kysjl=0x7f0a00d5;
        public static final int l1=0x7f0a042e;
        public static final int l2=0x7f0a0430;
        public static final int l3=0x7f0a0433;
        public static final int laba=0x7f0a017c;
        public static final int layer=0x7f0a009d;
        public static final int layout_left=0x7f0a009f;
        public static final int layout_right=0x7f0a02bd;
        public static final int ld_time=0x7f0a033e;
        public static final int ldrq=0x7f0a0136;
        public static final int ldrql=0x7f0a0135;
        public static final int ldsj=0x7f0a00ed;
        public static final int ldsjj=0x7f0a00ee;
        public static final int left=0x7f0a0001;
        public static final int lianxidianhua=0x7f0a016b;
        public static final int lianxiren=0x7f0a0164;
        public static final int lianxirendianhua=0x7f0a0165;
        public static final int lianxirenl=0x7f0a01c2;
        public static final int lidian=0x7f0a01bc;
        public static final int lidianj=0x7f0a00f1;
        public static final int lidianshijian=0x7f0a00d0;
        public static final int likaishijian=0x7f0a034e;
        public static final int lin=0x7f0a0427;
        public static final int lin02=0x7f0a0490;
        public static final int lin1=0x7f0a020f;
        public static final int lin2=0x7f0a0250;
        public static final int lin3=0x7f0a0256;
        public static final int lin_p=0x7f0a042d;
        public static final int lin_q=0x7f0a03a3;
        public static final int lin_x=0x7f0a03a5;
        public static final int line=0x7f0a0106;
        public static final int linear=0x7f0a0351;
        public static final int list=0x7f0a0037;
        public static final int listview=0x7f0a00c1;
        public static final int listview_room=0x7f0a00d1;
        public static final int liulan=0x7f0a03cc;
        public static final int ll=0x7f0a02ff;
        public static final int ll1=0x7f0a00c3;
        public static final int ll11=0x7f0a00c5;
        public static final int ll2=0x7f0a00c7;
        public static final int ll3=0x7f0a00c9;
        public static final int ll4=0x7f0a00cb;
        public static final int ll41=0x7f0a00cd;
        public static final int ll_all_orders=0x7f0a049e;
        public static final int ll_brand_unlimited=0x7f0a00aa;
        public static final int ll_chose_city=0x7f0a02b1;
        public static final int ll_comment=0x7f0a0156;
        public static final int ll_common_passenger_address=0x7f0a04a8;
        public static final int ll_common_passenger_msg=0x7f0a04a6;
        public static final int ll_container=0x7f0a030c;
        public static final int ll_cuowu=0x7f0a02d3;
        public static final int ll_error=0x7f0a03d3;
        public static final int ll_head=0x7f0a012d;
        public static final int ll_hotel_brands=0x7f0a00ad;
        public static final int ll_hotel_list=0x7f0a0329;
        public static final int ll_msg_notify=0x7f0a020a;
        public static final int ll_my_integral=0x7f0a04a0;
        public static final int ll_my_review=0x7f0a04a2;
        public static final int ll_my_stay_in=0x7f0a04a4;
        public static final int ll_park=0x7f0a00b1;
        public static final int ll_price=0x7f0a0152;
        public static final int ll_range=0x7f0a014e;
        public static final int ll_shiquxian=0x7f0a0262;
        public static final int ll_special_unlimited=0x7f0a00ae;
        public static final int ll_unlimited=0x7f0a0325;
        public static final int ll_wifi=0x7f0a00b3;
        public static final int lll=0x7f0a0108;
        public static final int loc=0x7f0a0132;
        public static final int locl=0x7f0a01fe;
        public static final int logout=0x7f0a03b7;
        public static final int louceng=0x7f0a0098;
        public static final int lv=0x7f0a0109;
        public static final int lv_zhuanti=0x7f0a03c7;
        public static final int lxdh=0x7f0a0249;
        public static final int lxr=0x7f0a0050;
        public static final int lxrl=0x7f0a0202;
        public static final int main=0x7f0a011c;
        public static final int main_right_fragment=0x7f0a03eb;
        public static final int mall=0x7f0a0190;
        public static final int mall_back=0x7f0a018e;
        public static final int mall_image=0x7f0a018c;
        public static final int mall_name=0x7f0a0456;
        public static final int mall_rebate=0x7f0a018d;
        public static final int mall_search=0x7f0a018f;
        public static final int manage_address_list=0x7f0a0302;
        public static final int manage_passenger_list=0x7f0a03f2;
        public static final int map=0x7f0a0032;
        public static final int margin=0x7f0a0004;
        public static final int meeting=0x7f0a0335;
        public static final int mianji=0x7f0a0096;
        public static final int miaoshu=0x7f0a01a6;
        public static final int mima=0x7f0a0205;
        public static final int mo1=0x7f0a01bf;
        public static final int money=0x7f0a02d7;
        public static final int month=0x7f0a0486;
        public static final int more=0x7f0a005a;
        public static final int more1=0x7f0a00f4;
        public static final int more2=0x7f0a00f7;
        public static final int more3=0x7f0a00fa;
        public static final int more4=0x7f0a00fd;
        public static final int more5=0x7f0a0101;
        public static final int more_ll=0x7f0a03e9;
        public static final int more_txt=0x7f0a03ea;
        public static final int more_way=0x7f0a024d;
        public static final int morehotel=0x7f0a03f9;
        public static final int moren=0x7f0a02b7;
        public static final int morepage=0x7f0a03b8;
        public static final int my=0x7f0a027b;
        public static final int myPhone=0x7f0a0408;
        public static final int myRen=0x7f0a0409;
        public static final int my_button=0x7f0a027c;
        public static final int my_order=0x7f0a03fd;
        public static final int my_order_list=0x7f0a01a0;
        public static final int my_review_list=0x7f0a019f;
        public static final int my_text=0x7f0a027d;
        public static final int n_button=0x7f0a0273;
        public static final int n_text=0x7f0a0274;
        public static final int name=0x7f0a004d;
        public static final int name1=0x7f0a022c;
        public static final int name_edit=0x7f0a0291;
        public static final int name_et=0x7f0a048e;
        public static final int name_image=0x7f0a016e;
        public static final int namel=0x7f0a00d4;
        public static final int navigation=0x7f0a0272;
        public static final int new_card=0x7f0a011d;
        public static final int new_notify=0x7f0a019a;
        public static final int next=0x7f0a024f;
        public static final int next_mouth=0x7f0a029d;
        public static final int now_p=0x7f0a037f;
        public static final int now_price=0x7f0a0173;
        public static final int npsd=0x7f0a0195;
        public static final int num=0x7f0a044e;
        public static final int number=0x7f0a0370;
        public static final int number_et=0x7f0a002e;
        public static final int numberedittext=0x7f0a0405;
        public static final int ok=0x7f0a0103;
        public static final int old_p=0x7f0a0380;
        public static final int old_price=0x7f0a0174;
        public static final int old_rmb=0x7f0a0338;
        public static final int oldprice=0x7f0a0321;
        public static final int one_biankuang=0x7f0a007d;
        public static final int opsd=0x7f0a0257;
        public static final int order_address=0x7f0a02f6;
        public static final int order_date=0x7f0a02f2;
        public static final int order_dbqk=0x7f0a02ef;
        public static final int order_ddbh=0x7f0a02ec;
        public static final int order_ddze=0x7f0a02ea;
        public static final int order_ddzt=0x7f0a02eb;
        public static final int order_detail_back=0x7f0a02e7;
        public static final int order_detail_home=0x7f0a02e8;
        public static final int order_fjmc=0x7f0a02f1;
        public static final int order_fkfs=0x7f0a033f;
        public static final int order_go=0x7f0a0342;
        public static final int order_hotel_name=0x7f0a0339;
        public static final int order_hotel_scro=0x7f0a02e9;
        public static final int order_lxr=0x7f0a02fa;
        public static final int order_money=0x7f0a0340;
        public static final int order_no=0x7f0a0353;
        public static final int order_phone=0x7f0a02f8;
        public static final int order_room_break=0x7f0a033c;
        public static final int order_room_name=0x7f0a033b;
        public static final int order_rzr=0x7f0a02f9;
        public static final int order_state=0x7f0a0350;
        public static final int order_state_btn=0x7f0a0356;
        public static final int order_type=0x7f0a044c;
        public static final int order_ydrq=0x7f0a02ed;
        public static final int order_zf=0x7f0a0341;
        public static final int order_zffs=0x7f0a02ee;
        public static final int order_zwdd=0x7f0a02f4;
        public static final int park=0x7f0a00e4;
        public static final int passenger_list=0x7f0a03f6;
        public static final int pay=0x7f0a02e3;
        public static final int payfor=0x7f0a02da;
        public static final int pb=0x7f0a0455;
        public static final int pengyouquan=0x7f0a02ba;
        public static final int people=0x7f0a01fc;
        public static final int people_card_edit=0x7f0a0296;
        public static final int people_cardl=0x7f0a0294;
        public static final int phone=0x7f0a00da;
        public static final int phone1=0x7f0a0234;
        public static final int phone_edit=0x7f0a0293;
        public static final int phone_email=0x7f0a0236;
        public static final int phone_et=0x7f0a024e;
        public static final int phone_no=0x7f0a02d5;
        public static final int phone_tv=0x7f0a0251;
        public static final int phonel=0x7f0a00d9;
        public static final int pic=0x7f0a00b6;
        public static final int picture=0x7f0a0460;
        public static final int pingfen=0x7f0a01a9;
        public static final int pingfentiao=0x7f0a00ba;
        public static final int pinglun=0x7f0a0013;
        public static final int pinglunshijian=0x7f0a01a8;
        public static final int pj_content=0x7f0a0365;
        public static final int pj_date=0x7f0a0366;
        public static final int pj_pj=0x7f0a0367;
        public static final int point=0x7f0a00b8;
        public static final int pop_tuiding_phone=0x7f0a0436;
        public static final int postcode=0x7f0a02b4;
        public static final int pp=0x7f0a00f6;
        public static final int ppt=0x7f0a00f8;
        public static final int previous_mouth=0x7f0a029a;
        public static final int price=0x7f0a0320;
        public static final int progressBar1=0x7f0a034c;
        public static final int progressBar2=0x7f0a0359;
        public static final int protocol=0x7f0a045b;
        public static final int province_spinner=0x7f0a03d8;
        public static final int province_text=0x7f0a03d7;
        public static final int ps=0x7f0a038e;
        public static final int ps_close=0x7f0a038f;
        public static final int psd=0x7f0a0187;
        public static final int psd_et=0x7f0a002f;
        public static final int psfs=0x7f0a024c;
        public static final int psfsl=0x7f0a024a;
        public static final int pv=0x7f0a047e;
        public static final int px=0x7f0a0229;
        public static final int px1=0x7f0a042f;
        public static final int px2=0x7f0a0431;
        public static final int px3=0x7f0a0434;
        public static final int pxl=0x7f0a0228;
        public static final int qian=0x7f0a0010;
        public static final int qiang=0x7f0a0381;
        public static final int qpsd=0x7f0a0196;
        public static final int qqbi_l=0x7f0a03af;
        public static final int qqlin=0x7f0a02bb;
        public static final int quary=0x7f0a0056;
        public static final int queding=0x7f0a0030;
        public static final int queren=0x7f0a026b;
        public static final int quxiao=0x7f0a0045;
        public static final int r1=0x7f0a031d;
        public static final int r2=0x7f0a031f;
        public static final int r_name=0x7f0a0463;
        public static final int radio=0x7f0a035c;
        public static final int radioGroup=0x7f0a0078;
        public static final int range=0x7f0a0104;
        public static final int re=0x7f0a0301;
        public static final int rebate=0x7f0a0175;
        public static final int receiver=0x7f0a02b0;
        public static final int recommend=0x7f0a045e;
        public static final int recommended_dishes=0x7f0a046d;
        public static final int refresh=0x7f0a0105;
        public static final int register=0x7f0a03d5;
        public static final int register0=0x7f0a03d2;
        public static final int rela=0x7f0a0124;
        public static final int rela2=0x7f0a0125;
        public static final int rela3=0x7f0a0129;
        public static final int relatomap=0x7f0a00ea;
        public static final int remark=0x7f0a01c7;
        public static final int require=0x7f0a0357;
        public static final int require1=0x7f0a01cb;
        public static final int require1_checkbox=0x7f0a01cc;
        public static final int require2=0x7f0a01ce;
        public static final int require3=0x7f0a01d1;
        public static final int requireCheck=0x7f0a0358;
        public static final int requireCheck1=0x7f0a01cf;
        public static final int requireCheck2=0x7f0a01d2;
        public static final int resend_tv=0x7f0a0254;
        public static final int reservation=0x7f0a040b;
        public static final int reservations=0x7f0a0462;
        public static final int reset=0x7f0a00f2;
        public static final int rest_name=0x7f0a01f4;
        public static final int restaurant=0x7f0a0336;
        public static final int restaurantDesc=0x7f0a046c;
        public static final int restaurant_address=0x7f0a01ea;
        public static final int restaurant_area=0x7f0a040e;
        public static final int restaurant_commentOnScore=0x7f0a040f;
        public static final int restaurant_dh1=0x7f0a01ed;
        public static final int restaurant_dis=0x7f0a01e2;
        public static final int restaurant_discount=0x7f0a0466;
        public static final int restaurant_fjcg=0x7f0a01ee;
        public static final int restaurant_fjcg_list=0x7f0a01dd;
        public static final int restaurant_fjjd=0x7f0a01f0;
        public static final int restaurant_gridview=0x7f0a047b;
        public static final int restaurant_img=0x7f0a01e4;
        public static final int restaurant_imgcount=0x7f0a01e5;
        public static final int restaurant_item_bottom=0x7f0a0461;
        public static final int restaurant_item_top=0x7f0a045c;
        public static final int restaurant_jl=0x7f0a01eb;
        public static final int restaurant_listview=0x7f0a0465;
        public static final int restaurant_name=0x7f0a01df;
        public static final int restaurant_pf=0x7f0a01e8;
        public static final int restaurant_pictures=0x7f0a040c;
        public static final int restaurant_pj=0x7f0a01e7;
        public static final int restaurant_pj_pf=0x7f0a01d7;
        public static final int restaurant_pjlist=0x7f0a01d8;
        public static final int restaurant_pl_pj=0x7f0a01d6;
        public static final int restaurant_price=0x7f0a01e0;
        public static final int restaurant_rela_address=0x7f0a01e9;
        public static final int restaurant_rela_pj=0x7f0a01e6;
        public static final int restaurant_scro=0x7f0a01e3;
        public static final int restaurant_search=0x7f0a041c;
        public static final int restaurant_tag=0x7f0a040d;
        public static final int restaurant_yd=0x7f0a01de;
        public static final int restaurant_zbcg=0x7f0a01ef;
        public static final int restaurant_zbjd=0x7f0a01f1;
        public static final int reviews_content=0x7f0a0454;
        public static final int reviews_list=0x7f0a0469;
        public static final int reviews_name=0x7f0a0451;
        public static final int reviews_num=0x7f0a0452;
        public static final int reviews_time=0x7f0a0453;
        public static final int right=0x7f0a0002;
        public static final int riqi=0x7f0a0168;
        public static final int rj=0x7f0a01da;
        public static final int rjlist=0x7f0a01dc;
        public static final int rl=0x7f0a0048;
        public static final int rl1=0x7f0a020d;
        public static final int rl2=0x7f0a0211;
        public static final int rl3=0x7f0a0214;
        public static final int rl4=0x7f0a0216;
        public static final int rl5=0x7f0a0448;
        public static final int rlCommenTitleBG=0x7f0a03ec;
        public static final int rl_01=0x7f0a042a;
        public static final int rl_02=0x7f0a0428;
        public static final int rl_add=0x7f0a042b;
        public static final int rl_add02=0x7f0a0429;
        public static final int rl_clear_cache=0x7f0a0207;
        public static final int rmb=0x7f0a011e;
        public static final int rmb1=0x7f0a044d;
        public static final int rmtj_q=0x7f0a03a4;
        public static final int rmtj_x=0x7f0a03a6;
        public static final int room=0x7f0a01be;
        public static final int room_style=0x7f0a0355;
        public static final int rooml=0x7f0a01bd;
        public static final int rr_list=0x7f0a047c;
        public static final int rs=0x7f0a004f;
        public static final int rtb_hotel_star=0x7f0a032d;
        public static final int ruzhu=0x7f0a01bb;
        public static final int ruzhuren=0x7f0a0163;
        public static final int ruzhushijian=0x7f0a00cf;
        public static final int rz_time=0x7f0a033d;
        public static final int rzrq=0x7f0a0134;
        public static final int rzrql=0x7f0a0133;
        public static final int rzsj=0x7f0a00ec;
        public static final int s_button=0x7f0a0279;
        public static final int s_text=0x7f0a027a;
        public static final int save=0x7f0a0265;
        public static final int score=0x7f0a0322;
        public static final int scroll=0x7f0a004a;
        public static final int scroller=0x7f0a0438;
        public static final int sdn=0x7f0a01b1;
        public static final int search=0x7f0a0192;
        public static final int search_img1=0x7f0a0145;
        public static final int search_img2=0x7f0a0148;
        public static final int search_img3=0x7f0a014b;
        public static final int seat=0x7f0a0407;
        public static final int seating=0x7f0a0401;
        public static final int sel1=0x7f0a0441;
        public static final int sel2=0x7f0a0443;
        public static final int sel3=0x7f0a0445;
        public static final int sel4=0x7f0a0447;
        public static final int sel5=0x7f0a044a;
        public static final int select=0x7f0a0464;
        public static final int select_id=0x7f0a0481;
        public static final int select_name=0x7f0a0482;
        public static final int select_rela=0x7f0a0074;
        public static final int selected_view=0x7f0a0000;
        public static final int selteImg=0x7f0a0007;
        public static final int send_tv=0x7f0a0253;
        public static final int service=0x7f0a00de;
        public static final int servicel=0x7f0a00dd;
        public static final int sex=0x7f0a022f;
        public static final int sex1=0x7f0a022e;
        public static final int shengri=0x7f0a041f;
        public static final int sheshi=0x7f0a01a4;
        public static final int sheshi1=0x7f0a001e;
        public static final int sheshi2=0x7f0a001f;
        public static final int sheshi3=0x7f0a0020;
        public static final int sheshi4=0x7f0a0021;
        public static final int sheshi5=0x7f0a0022;
        public static final int shijian=0x7f0a000f;
        public static final int shijian_lin=0x7f0a0318;
        public static final int shiquxian=0x7f0a0263;
        public static final int shop_image=0x7f0a016d;
        public static final int shop_name=0x7f0a0181;
        public static final int shouye_fangdajing=0x7f0a007e;
        public static final int shuliang=0x7f0a016a;
        public static final int shuoming=0x7f0a002d;
        public static final int sidrbar=0x7f0a0036;
        public static final int sjrdz=0x7f0a0247;
        public static final int sjrdzl=0x7f0a0245;
        public static final int sl=0x7f0a036b;
        public static final int slidingMenu=0x7f0a0483;
        public static final int slidingmenumain=0x7f0a0484;
        public static final int sousuo=0x7f0a03f7;
        public static final int sp=0x7f0a0425;
        public static final int spdd=0x7f0a01b0;
        public static final int special_topic=0x7f0a0278;
        public static final int spinner=0x7f0a02d9;
        public static final int sq=0x7f0a00f3;
        public static final int sqt=0x7f0a00f5;
        public static final int ss=0x7f0a047f;
        public static final int ssk_cancel=0x7f0a021a;
        public static final int ssk_edittext=0x7f0a0191;
        public static final int ssk_list=0x7f0a0193;
        public static final int state1=0x7f0a01ca;
        public static final int state2=0x7f0a01cd;
        public static final int state3=0x7f0a01d0;
        public static final int state4=0x7f0a02c5;
        public static final int state5=0x7f0a02c8;
        public static final int state6=0x7f0a02cb;
        public static final int state7=0x7f0a02ce;
        public static final int state8=0x7f0a02d1;
        public static final int states=0x7f0a0369;
        public static final int store=0x7f0a0394;
        public static final int style=0x7f0a0400;
        public static final int submit=0x7f0a0028;
        public static final int success=0x7f0a004b;
        public static final int sum=0x7f0a00b9;
        public static final int sure=0x7f0a0080;
        public static final int swim=0x7f0a0334;
        public static final int sx=0x7f0a0222;
        public static final int sy=0x7f0a0347;
        public static final int synopsis=0x7f0a045d;
        public static final int syqlist=0x7f0a043e;
        public static final int sz=0x7f0a03c2;
        public static final int t1=0x7f0a03ff;
        public static final int tab1=0x7f0a00c2;
        public static final int tab2=0x7f0a00ce;
        public static final int tab3=0x7f0a00c0;
        public static final int tab4=0x7f0a00d2;
        public static final int tbsContent=0x7f0a0213;
        public static final int tdn=0x7f0a01b9;
        public static final int teshu=0x7f0a01c8;
        public static final int teshuyaoqiu=0x7f0a016c;
        public static final int text1=0x7f0a0457;
        public static final int text2=0x7f0a0458;
        public static final int textView1=0x7f0a01f6;
        public static final int textView_loc=0x7f0a01ff;
        public static final int textView_number=0x7f0a01fa;
        public static final int textView_number1=0x7f0a01fd;
        public static final int textView_time=0x7f0a01f8;
        public static final int text_forget_psd=0x7f0a02a5;
        public static final int textview=0x7f0a036c;
        public static final int textview1=0x7f0a0240;
        public static final int textview2=0x7f0a0243;
        public static final int textview3=0x7f0a0246;
        public static final int textview4=0x7f0a0248;
        public static final int textview_way=0x7f0a024b;
        public static final int tgbutton=0x7f0a023e;
        public static final int tgdd=0x7f0a01b8;
        public static final int theme_selection=0x7f0a0406;
        public static final int tian=0x7f0a044f;
        public static final int tianshu=0x7f0a0162;
        public static final int tiao=0x7f0a00e8;
        public static final int tiaoj=0x7f0a00e9;
        public static final int tiaokuan=0x7f0a026f;
        public static final int tiaozhuan=0x7f0a01ec;
        public static final int tijiao=0x7f0a0258;
        public static final int time=0x7f0a0054;
        public static final int time_edit=0x7f0a028f;
        public static final int timedown_day=0x7f0a0489;
        public static final int timedown_hour=0x7f0a048a;
        public static final int timedown_min=0x7f0a048b;
        public static final int timedown_second=0x7f0a048c;
        public static final int timel=0x7f0a01f7;
        public static final int timetextview=0x7f0a0403;
        public static final int tingchechang=0x7f0a021d;
        public static final int tishi=0x7f0a01d4;
        public static final int title=0x7f0a0031;
        public static final int tixian_queding=0x7f0a048f;
        public static final int tixian_vp=0x7f0a0221;
        public static final int tixianshijian=0x7f0a034d;
        public static final int tjc_list=0x7f0a0203;
        public static final int to=0x7f0a0053;
        public static final int toggleButton2=0x7f0a0209;
        public static final int tongxunlu=0x7f0a01c3;
        public static final int tongyi=0x7f0a026e;
        public static final int top_text=0x7f0a029c;
        public static final int touxiang=0x7f0a037e;
        public static final int tracks=0x7f0a0439;
        public static final int traffic=0x7f0a00e0;
        public static final int trafficl=0x7f0a00df;
        public static final int ts_name=0x7f0a041b;
        public static final int tu=0x7f0a031b;
        public static final int tuan=0x7f0a0393;
        public static final int tuangou_img=0x7f0a0494;
        public static final int tuangou_name=0x7f0a0495;
        public static final int tuangou_old_price=0x7f0a0497;
        public static final int tuangou_price=0x7f0a0496;
        public static final int tuangou_rebate=0x7f0a0498;
        public static final int tubiao1=0x7f0a0082;
        public static final int tubiao2=0x7f0a0085;
        public static final int tubiao3=0x7f0a0088;
        public static final int tubiao4=0x7f0a00bf;
        public static final int tupian=0x7f0a000d;
        public static final int tv=0x7f0a034b;
        public static final int tv1=0x7f0a0210;
        public static final int tv2=0x7f0a0371;
        public static final int tv_cache_size=0x7f0a0208;
        public static final int tv_cancel=0x7f0a02a8;
        public static final int tv_commit=0x7f0a0044;
        public static final int tv_confirm=0x7f0a02a9;
        public static final int tv_create_time=0x7f0a0039;
        public static final int tv_demo_picture_order=0x7f0a003f;
        public static final int tv_demo_picture_store=0x7f0a003b;
        public static final int tv_gjz=0x7f0a013d;
        public static final int tv_order_add=0x7f0a0041;
        public static final int tv_store_add=0x7f0a003d;
        public static final int tv_sy=0x7f0a043c;
        public static final int tv_title=0x7f0a0006;
        public static final int tvbook=0x7f0a0282;
        public static final int tvtext=0x7f0a0281;
        public static final int two=0x7f0a04aa;
        public static final int two_two_bili=0x7f0a037c;
        public static final int two_two_fanli=0x7f0a037b;
        public static final int two_two_goumai=0x7f0a037d;
        public static final int two_two_jiage_lin=0x7f0a0378;
        public static final int two_two_jiage_rl=0x7f0a0377;
        public static final int two_two_nprice=0x7f0a0379;
        public static final int two_two_oprice=0x7f0a037a;
        public static final int two_two_title=0x7f0a0376;
        public static final int two_two_title_rl=0x7f0a0374;
        public static final int two_two_tmtv=0x7f0a0372;
        public static final int two_two_tupian=0x7f0a0373;
        public static final int two_two_zhekou=0x7f0a0375;
        public static final int tx1=0x7f0a0440;
        public static final int tx2=0x7f0a0442;
        public static final int tx3=0x7f0a0444;
        public static final int tx4=0x7f0a0446;
        public static final int tx5=0x7f0a0449;
        public static final int txv_address=0x7f0a02b2;
        public static final int txv_brand_unlimited=0x7f0a00ab;
        public static final int txv_chose_head=0x7f0a018a;
        public static final int txv_city=0x7f0a0131;
        public static final int txv_comment=0x7f0a0157;
        public static final int txv_common_info=0x7f0a04a7;
        public static final int txv_count_checkin=0x7f0a04a5;
        public static final int txv_count_commenton=0x7f0a04a3;
        public static final int txv_count_integral=0x7f0a04a1;
        public static final int txv_count_order=0x7f0a049f;
        public static final int txv_cuowu=0x7f0a02d4;
        public static final int txv_error=0x7f0a03d4;
        public static final int txv_head=0x7f0a012e;
        public static final int txv_hotel_name=0x7f0a032b;
        public static final int txv_hotel_price=0x7f0a032e;
        public static final int txv_hotel_type=0x7f0a032c;
        public static final int txv_max_price=0x7f0a00a2;
        public static final int txv_max_range=0x7f0a00a8;
        public static final int txv_max_starlv=0x7f0a00a5;
        public static final int txv_member_type=0x7f0a049a;
        public static final int txv_min_price=0x7f0a00a1;
        public static final int txv_min_range=0x7f0a00a7;
        public static final int txv_min_starlv=0x7f0a00a4;
        public static final int txv_price=0x7f0a0153;
        public static final int txv_radiu=0x7f0a0330;
        public static final int txv_range=0x7f0a014f;
        public static final int txv_return_integral=0x7f0a032f;
        public static final int txv_sorce_to_price=0x7f0a049d;
        public static final int txv_special_unlimited=0x7f0a00af;
        public static final int txv_unlimited=0x7f0a0326;
        public static final int txv_user_score=0x7f0a049c;
        public static final int txv_username=0x7f0a0499;
        public static final int txv_validate=0x7f0a049b;
        public static final int type=0x7f0a00e1;
        public static final int up=0x7f0a04ac;
        public static final int update=0x7f0a03c0;
        public static final int username=0x7f0a03aa;
        public static final int usertype=0x7f0a03ab;
        public static final int viewpager=0x7f0a008b;
        public static final int vip=0x7f0a019b;
        public static final int vip_address=0x7f0a023a;
        public static final int vip_bir=0x7f0a0230;
        public static final int vip_email=0x7f0a0235;
        public static final int vip_lxr=0x7f0a0239;
        public static final int vip_name=0x7f0a022b;
        public static final int vip_phone=0x7f0a0233;
        public static final int vip_sex=0x7f0a022d;
        public static final int wait=0x7f0a02a1;
        public static final int waitTelephone=0x7f0a046b;
        public static final int wddd=0x7f0a03b4;
        public static final int wdfl=0x7f0a03b0;
        public static final int wdjf=0x7f0a03b2;
        public static final int wdn=0x7f0a03b5;
        public static final int weather=0x7f0a019e;
        public static final int web=0x7f0a01ba;
        public static final int web_pb=0x7f0a023b;
        public static final int webview=0x7f0a0218;
        public static final int week=0x7f0a029f;
        public static final int weibo=0x7f0a02bc;
        public static final int weisheng=0x7f0a01a2;
        public static final int weisheng1=0x7f0a0014;
        public static final int weisheng2=0x7f0a0015;
        public static final int weisheng3=0x7f0a0016;
        public static final int weisheng4=0x7f0a0017;
        public static final int weisheng5=0x7f0a0018;
        public static final int weixin=0x7f0a02b9;
        public static final int weizhi=0x7f0a01a5;
        public static final int weizhi1=0x7f0a0023;
        public static final int weizhi2=0x7f0a0024;
        public static final int weizhi3=0x7f0a0025;
        public static final int weizhi4=0x7f0a0026;
        public static final int weizhi5=0x7f0a0027;
        public static final int wfn=0x7f0a03b1;
        public static final int wheel=0x7f0a043f;
        public static final int wifi=0x7f0a00e5;
        public static final int wjn=0x7f0a03b3;
        public static final int wu=0x7f0a021b;
        public static final int wuxianwang=0x7f0a021e;
        public static final int wv_day=0x7f0a02ac;
        public static final int wv_hour=0x7f0a02ad;
        public static final int wv_minute=0x7f0a02ae;
        public static final int wv_month=0x7f0a02ab;
        public static final int wv_second=0x7f0a02af;
        public static final int wv_year=0x7f0a02aa;
        public static final int xiadan=0x7f0a01af;
        public static final int xiadan2=0x7f0a0219;
        public static final int xiadanriqi=0x7f0a0169;
        public static final int xian=0x7f0a0317;
        public static final int xiangqing=0x7f0a00e6;
        public static final int xiangxi=0x7f0a00c6;
        public static final int xianjin_l=0x7f0a03ac;
        public static final int xianshi=0x7f0a03a2;
        public static final int xinban_flight=0x7f0a039e;
        public static final int xinban_hotel=0x7f0a039c;
        public static final int xinban_jfl=0x7f0a0396;
        public static final int xinban_jpy=0x7f0a039a;
        public static final int xinban_shangcheng=0x7f0a0398;
        public static final int xinban_tuangou=0x7f0a03a0;
        public static final int xingjijiage=0x7f0a013f;
        public static final int xingming=0x7f0a01a7;
        public static final int xinpin=0x7f0a0180;
        public static final int xjjg=0x7f0a013b;
        public static final int xjjgl=0x7f0a013a;
        public static final int xqj=0x7f0a00e7;
        public static final int xx_hangban=0x7f0a039f;
        public static final int xx_jiudian=0x7f0a039d;
        public static final int xx_jpy=0x7f0a039b;
        public static final int xx_shangcheng=0x7f0a0399;
        public static final int xx_tuangou=0x7f0a03a1;
        public static final int xxview=0x7f0a0072;
        public static final int xxxx_hotel=0x7f0a0397;
        public static final int xzq=0x7f0a00f9;
        public static final int xzqlist=0x7f0a043d;
        public static final int xzqt=0x7f0a00fb;
        public static final int yan=0x7f0a009b;
        public static final int yanzheng_et=0x7f0a0252;
        public static final int yanzheng_tv=0x7f0a0255;
        public static final int yanzhengma=0x7f0a02df;
        public static final int yanzhengma_et=0x7f0a0197;
        public static final int yanzhengma_tv=0x7f0a0198;
        public static final int yd=0x7f0a0346;
        public static final int year=0x7f0a0485;
        public static final int yinhang=0x7f0a02dd;
        public static final int yinhangka=0x7f0a0220;
        public static final int yinhangka_et=0x7f0a0491;
        public static final int yinhangka_lv=0x7f0a0437;
        public static final int yishou=0x7f0a031c;
        public static final int youbian=0x7f0a0264;
        public static final int youxiang=0x7f0a0420;
        public static final int youxiaoqi=0x7f0a02e0;
        public static final int yuding=0x7f0a03cb;
        public static final int yudingriqi=0x7f0a015d;
        public static final int yue=0x7f0a01aa;
        public static final int yule=0x7f0a0127;
        public static final int zbcy=0x7f0a0467;
        public static final int zbcyl=0x7f0a00f0;
        public static final int zbjdl=0x7f0a00ef;
        public static final int zbyl=0x7f0a0468;
        public static final int zbyll=0x7f0a0450;
        public static final int zc=0x7f0a0099;
        public static final int zero=0x7f0a04a9;
        public static final int zfbl=0x7f0a023d;
        public static final int zffs=0x7f0a00fc;
        public static final int zffst=0x7f0a00fe;
        public static final int zh=0x7f0a010b;
        public static final int zhang=0x7f0a00e3;
        public static final int zhaq=0x7f0a03b6;
        public static final int zhekou=0x7f0a0182;
        public static final int zhfl_cjr=0x7f0a0058;
        public static final int zhfl_cjsj=0x7f0a0057;
        public static final int zhfl_pzxx=0x7f0a0059;
        public static final int zhifu=0x7f0a0206;
        public static final int zhifubao=0x7f0a021f;
        public static final int zhoubian=0x7f0a0126;
        public static final int zhpx_ddg=0x7f0a0475;
        public static final int zhpx_ddgi=0x7f0a0477;
        public static final int zhpx_ddgt=0x7f0a0476;
        public static final int zhpx_fl=0x7f0a0478;
        public static final int zhpx_fli=0x7f0a047a;
        public static final int zhpx_flt=0x7f0a0479;
        public static final int zhpx_gdd=0x7f0a0472;
        public static final int zhpx_gddi=0x7f0a0474;
        public static final int zhpx_gddt=0x7f0a0473;
        public static final int zhpx_jl=0x7f0a046f;
        public static final int zhpx_jli=0x7f0a0471;
        public static final int zhpx_jlt=0x7f0a0470;
        public static final int zhuangtai=0x7f0a015b;
        public static final int zhuanti=0x7f0a03e4;
        public static final int zhuanti_ceshi=0x7f0a03ce;
        public static final int zhuanti_ll=0x7f0a03e3;
        public static final int zhuanti_pager=0x7f0a025c;
        public static final int zhuanti_txt=0x7f0a03e5;
        public static final int zhuanti_viewgroup=0x7f0a025b;
        public static final int zhuanti_xian=0x7f0a03c6;
        public static final int zhuantipage=0x7f0a03c5;
        public static final int zhuantipage_lin=0x7f0a03c4;
        public static final int zidongxufei=0x7f0a026d;
        public static final int zj=0x7f0a012b;
        public static final int zjh=0x7f0a0266;
        public static final int zll=0x7f0a010a;
        public static final int zong=0x7f0a0081;
        public static final int zong_lin=0x7f0a0029;
        public static final int zongfen=0x7f0a02fe;
        public static final int zongping=0x7f0a01a1;
        public static final int zt=0x7f0a0306;
        public static final int zthd_gv=0x7f0a03cd;
        public static final int zuigaofanli=0x7f0a020c;
        public static final int zuji=0x7f0a03e1;
        public static final int zuji_daohang_ll=0x7f0a03ca;
        public static final int zuji_daohang_yd=0x7f0a03c9;
        public static final int zuji_fan=0x7f0a0260;
        public static final int zuji_image=0x7f0a025d;
        public static final int zuji_ll=0x7f0a03e0;
        public static final int zuji_name=0x7f0a025e;
        public static final int zuji_pj=0x7f0a0261;
        public static final int zuji_point=0x7f0a025f;
        public static final int zuji_txt=0x7f0a03e2;
        public static final int zujipage=0x7f0a03c8;
        public static final int zwdd=0x7f0a02f3;
        public static final int zxsj=0x7f0a00d8;
        public static final int zxsjl=0x7f0a00d7;
    }
    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int activity_appraise=0x7f030002;
        public static final int activity_chongzhi=0x7f030003;
        public static final int activity_city=0x7f030004;
        public static final int activity_contacts=0x7f030005;
        public static final int activity_counter_check=0x7f030006;
        public static final int activity_dingdan=0x7f030007;
        public static final int activity_eatorder=0x7f030008;
        public static final int activity_eatorder_detail=0x7f030009;
        public static final int activity_flight_ticket=0x7f03000a;
        public static final int activity_flyorder=0x7f03000b;
        public static final int activity_flyorder_zhfl=0x7f03000c;
        public static final int activity_fxk=0x7f03000d;
        public static final int activity_fxk2=0x7f03000e;
        public static final int activity_goods_order=0x7f03000f;
        public static final int activity_goods_rebate=0x7f030010;
        public static final int activity_guanjianzi=0x7f030011;
        public static final int activity_guide=0x7f030012;
        public static final int activity_hotel_comment=0x7f030013;
        public static final int activity_hotel_detail_info=0x7f030014;
        public static final int activity_hotel_filter=0x7f030015;
        public static final int activity_hotel_img=0x7f030016;
        public static final int activity_hotel_info=0x7f030017;
        public static final int activity_hotel_info_detail=0x7f030018;
        public static final int activity_hotel_info_neo=0x7f030019;
        public static final int activity_hotel_info_neo2=0x7f03001a;
        public static final int activity_hotel_list_filter=0x7f03001b;
        public static final int activity_hotel_list_neo=0x7f03001c;
        public static final int activity_hotel_map=0x7f03001d;
        public static final int activity_hotel_order_danbao=0x7f03001e;
        public static final int activity_hotel_person=0x7f03001f;
        public static final int activity_hotel_place=0x7f030020;
        public static final int activity_hotel_query=0x7f030021;
        public static final int activity_hotel_query2=0x7f030022;
        public static final int activity_hotel_register=0x7f030023;
        public static final int activity_hotel_search=0x7f030024;
        public static final int activity_hotellist=0x7f030025;
        public static final int activity_indent_detail=0x7f030026;
        public static final int activity_integral_detail=0x7f030027;
        public static final int activity_jfl=0x7f030028;
        public static final int activity_jfl_2=0x7f030029;
        public static final int activity_jfl_goods=0x7f03002a;
        public static final int activity_jfl_pz=0x7f03002b;
        public static final int activity_jfl_s=0x7f03002c;
        public static final int activity_jfl_s2=0x7f03002d;
        public static final int activity_jfl_s3=0x7f03002e;
        public static final int activity_jfl_s4=0x7f03002f;
        public static final int activity_jfl_xinban=0x7f030030;
        public static final int activity_jifenbao=0x7f030031;
        public static final int activity_jpy=0x7f030032;
        public static final int activity_jpy_csh=0x7f030033;
        public static final int activity_jpy_fl=0x7f030034;
        public static final int activity_jpy_xinban=0x7f030035;
        public static final int activity_lidian_picker=0x7f030036;
        public static final int activity_mall=0x7f030037;
        public static final int activity_mall2=0x7f030038;
        public static final int activity_mall_rebate=0x7f030039;
        public static final int activity_mall_search=0x7f03003a;
        public static final int activity_map=0x7f03003b;
        public static final int activity_mima=0x7f03003c;
        public static final int activity_msg_notify=0x7f03003d;
        public static final int activity_my_appraise=0x7f03003e;
        public static final int activity_my_appraise_item=0x7f03003f;
        public static final int activity_my_appraise_item_new=0x7f030040;
        public static final int activity_my_fanli=0x7f030041;
        public static final int activity_my_hotel=0x7f030042;
        public static final int activity_my_integra=0x7f030043;
        public static final int activity_my_jifen=0x7f030044;
        public static final int activity_myorder=0x7f030045;
        public static final int activity_nearly=0x7f030046;
        public static final int activity_net=0x7f030047;
        public static final int activity_order_confirm=0x7f030048;
        public static final int activity_order_confirm_neo=0x7f030049;
        public static final int activity_person_require=0x7f03004a;
        public static final int activity_qqbi=0x7f03004b;
        public static final int activity_restaurant_eva=0x7f03004c;
        public static final int activity_restaurant_filter=0x7f03004d;
        public static final int activity_restaurant_fjcg=0x7f03004e;
        public static final int activity_restaurant_info=0x7f03004f;
        public static final int activity_restaurant_list=0x7f030050;
        public static final int activity_restaurant_order=0x7f030051;
        public static final int activity_restaurant_tjc=0x7f030052;
        public static final int activity_ruzhu_picker=0x7f030053;
        public static final int activity_safa=0x7f030054;
        public static final int activity_setting=0x7f030055;
        public static final int activity_shangchengxiangqing=0x7f030056;
        public static final int activity_shangchengxiangqing2=0x7f030057;
        public static final int activity_ssk=0x7f030058;
        public static final int activity_teshu=0x7f030059;
        public static final int activity_tixian=0x7f03005a;
        public static final int activity_tuan_order=0x7f03005b;
        public static final int activity_tuangou_list=0x7f03005c;
        public static final int activity_tuangou_main=0x7f03005d;
        public static final int activity_tuangoushop=0x7f03005e;
        public static final int activity_vip_editvip=0x7f03005f;
        public static final int activity_vip_setting=0x7f030060;
        public static final int activity_webview=0x7f030061;
        public static final int activity_welcome=0x7f030062;
        public static final int activity_xintuangou=0x7f030063;
        public static final int activity_xzq=0x7f030064;
        public static final int activity_yufu=0x7f030065;
        public static final int activity_zhaohuipsd=0x7f030066;
        public static final int activity_zhifu=0x7f030067;
        public static final int activity_zhuanti=0x7f030068;
        public static final int activity_zuji_item=0x7f030069;
        public static final int add_address=0x7f03006a;
        public static final int add_passenger=0x7f03006b;
        public static final int add_passger=0x7f03006c;
        public static final int becomejinka_activity=0x7f03006d;
        public static final int bottomnavigation=0x7f03006e;
        public static final int calendar=0x7f03006f;
        public static final int city_list=0x7f030070;
        public static final int colorlist=0x7f030071;
        public static final int credit_card_info=0x7f030072;
        public static final int credit_card_safe_note=0x7f030073;
        public static final int credit_card_use_note=0x7f030074;
        public static final int date_choose=0x7f030075;
        public static final int dialog1=0x7f030076;
        public static final int dialog2=0x7f030077;
        public static final int dialog_book_login=0x7f030078;
        public static final int dialog_dengdai=0x7f030079;
        public static final int dialog_tishi=0x7f03007a;
        public static final int dialog_wheel_view=0x7f03007b;
        public static final int edit_address=0x7f03007c;
        public static final int edit_passenger=0x7f03007d;
        public static final int fenxiang=0x7f03007e;
        public static final int filter_eatorder=0x7f03007f;
        public static final int filter_flyorder=0x7f030080;
        public static final int filter_goods=0x7f030081;
        public static final int filter_hotelorder=0x7f030082;
        public static final int forget_code=0x7f030083;
        public static final int guarantee=0x7f030084;
        public static final int guarantee_affirm=0x7f030085;
        public static final int horiz_separator=0x7f030086;
        public static final int hotel_order=0x7f030087;
        public static final int hotel_order_detail=0x7f030088;
        public static final int hotel_place_popup=0x7f030089;
        public static final int image_dialog_view=0x7f03008a;
        public static final int item=0x7f03008b;
        public static final int item_auto=0x7f03008c;
        public static final int item_comment=0x7f03008d;
        public static final int item_cy=0x7f03008e;
        public static final int item_cydz=0x7f03008f;
        public static final int item_eatorder=0x7f030090;
        public static final int item_empty=0x7f030091;
        public static final int item_fenlei=0x7f030092;
        public static final int item_filter_chose=0x7f030093;
        public static final int item_filter_sort=0x7f030094;
        public static final int item_flyorder=0x7f030095;
        public static final int item_flyorder2=0x7f030096;
        public static final int item_gjz=0x7f030097;
        public static final int item_gress=0x7f030098;
        public static final int item_guanjianzi=0x7f030099;
        public static final int item_hot_push=0x7f03009a;
        public static final int item_hotel_brand=0x7f03009b;
        public static final int item_hotel_comment=0x7f03009c;
        public static final int item_hotel_info_detail=0x7f03009d;
        public static final int item_hotel_list=0x7f03009e;
        public static final int item_hotel_list_neo=0x7f03009f;
        public static final int item_hotel_order=0x7f0300a0;
        public static final int item_hotel_photo=0x7f0300a1;
        public static final int item_hotel_pic=0x7f0300a2;
        public static final int item_hotel_room=0x7f0300a3;
        public static final int item_hotel_search=0x7f0300a4;
        public static final int item_house_type=0x7f0300a5;
        public static final int item_house_type2=0x7f0300a6;
        public static final int item_iv_tv_more=0x7f0300a7;
        public static final int item_more=0x7f0300a8;
        public static final int item_my_integra=0x7f0300a9;
        public static final int item_my_integra_new=0x7f0300aa;
        public static final int item_myhotel_list=0x7f0300ab;
        public static final int item_person_require=0x7f0300ac;
        public static final int item_photo=0x7f0300ad;
        public static final int item_popu_hotel=0x7f0300ae;
        public static final int item_radiobutton=0x7f0300af;
        public static final int item_restaurant=0x7f0300b0;
        public static final int item_restaurant_pj=0x7f0300b1;
        public static final int item_roomcount=0x7f0300b2;
        public static final int item_single_layout=0x7f0300b3;
        public static final int item_sp_order=0x7f0300b4;
        public static final int item_text_img=0x7f0300b5;
        public static final int item_text_img2=0x7f0300b6;
        public static final int item_textview=0x7f0300b7;
        public static final int item_tgfl=0x7f0300b8;
        public static final int item_tjc=0x7f0300b9;
        public static final int item_traffic=0x7f0300ba;
        public static final int item_traffic_info=0x7f0300bb;
        public static final int item_tuan_order=0x7f0300bc;
        public static final int item_tuangou_yl=0x7f0300bd;
        public static final int item_two_tv=0x7f0300be;
        public static final int item_two_tv2=0x7f0300bf;
        public static final int item_two_tv3=0x7f0300c0;
        public static final int item_xianshiqianggou=0x7f0300c1;
        public static final int item_zhuanti=0x7f0300c2;
        public static final int item_zthd=0x7f0300c3;
        public static final int iteml_my_appraise=0x7f0300c4;
        public static final int jflgoods_display=0x7f0300c5;
        public static final int jpygoods_display=0x7f0300c6;
        public static final int layout_home=0x7f0300c7;
        public static final int layout_me=0x7f0300c8;
        public static final int layout_menu=0x7f0300c9;
        public static final int layout_more=0x7f0300ca;
        public static final int layout_theme=0x7f0300cb;
        public static final int layout_zuji=0x7f0300cc;
        public static final int left_null=0x7f0300cd;
        public static final int lin_clientlist=0x7f0300ce;
        public static final int lin_clientlist2=0x7f0300cf;
        public static final int lin_clientlist_zhekou=0x7f0300d0;
        public static final int list_item=0x7f0300d1;
        public static final int list_item2=0x7f0300d2;
        public static final int login=0x7f0300d3;
        public static final int main=0x7f0300d4;
        public static final int main_navigation_activity=0x7f0300d5;
        public static final int main_right_fragment=0x7f0300d6;
        public static final int main_right_layout=0x7f0300d7;
        public static final int main_right_set_layout=0x7f0300d8;
        public static final int main_title=0x7f0300d9;
        public static final int manage_address=0x7f0300da;
        public static final int manage_address_list=0x7f0300db;
        public static final int manage_passenger=0x7f0300dc;
        public static final int manage_passenger_list=0x7f0300dd;
        public static final int mapviewdemo=0x7f0300de;
        public static final int month=0x7f0300df;
        public static final int my_order=0x7f0300e0;
        public static final int my_order_list=0x7f0300e1;
        public static final int my_order_new=0x7f0300e2;
        public static final int order=0x7f0300e3;
        public static final int order_confirmation=0x7f0300e4;
        public static final int order_details=0x7f0300e5;
        public static final int order_result=0x7f0300e6;
        public static final int ordering_index=0x7f0300e7;
        public static final int orders_results=0x7f0300e8;
        public static final int overlay=0x7f0300e9;
        public static final int person_msg=0x7f0300ea;
        public static final int person_msg_edit=0x7f0300eb;
        public static final int pop_gjz=0x7f0300ec;
        public static final int pop_hotel_map=0x7f0300ed;
        public static final int pop_laba=0x7f0300ee;
        public static final int pop_mall=0x7f0300ef;
        public static final int pop_mall2=0x7f0300f0;
        public static final int pop_mall3=0x7f0300f1;
        public static final int pop_phone=0x7f0300f2;
        public static final int pop_tuangou_px=0x7f0300f3;
        public static final int pop_tuiding=0x7f0300f4;
        public static final int pop_tuiding2=0x7f0300f5;
        public static final int pop_yinhangka=0x7f0300f6;
        public static final int popup_horizontal=0x7f0300f7;
        public static final int popup_vertical=0x7f0300f8;
        public static final int popupwindow_dlwz=0x7f0300f9;
        public static final int popupwindow_roomcount=0x7f0300fa;
        public static final int popupwindow_zhonghe=0x7f0300fb;
        public static final int progress_dialog=0x7f0300fc;
        public static final int protocol=0x7f0300fd;
        public static final int r_orders_results=0x7f0300fe;
        public static final int r_reviews_item=0x7f0300ff;
        public static final int rebate_dialog=0x7f030100;
        public static final int register=0x7f030101;
        public static final int restaurant_index_fragment=0x7f030102;
        public static final int restaurant_item_bottom=0x7f030103;
        public static final int restaurant_item_top=0x7f030104;
        public static final int restaurant_list=0x7f030105;
        public static final int restaurant_list_item=0x7f030106;
        public static final int restaurant_map=0x7f030107;
        public static final int restaurant_order_complete=0x7f030108;
        public static final int restaurant_photo_item=0x7f030109;
        public static final int restaurant_reviews=0x7f03010a;
        public static final int restaurant_synopsis=0x7f03010b;
        public static final int restaurant_top=0x7f03010c;
        public static final int restaurant_zhpx=0x7f03010d;
        public static final int restaurantpictures=0x7f03010e;
        public static final int restaurants_recommended=0x7f03010f;
        public static final int right_fliter_sort=0x7f030110;
        public static final int right_indent_state=0x7f030111;
        public static final int rr_item=0x7f030112;
        public static final int seating_situation=0x7f030113;
        public static final int select_list_item=0x7f030114;
        public static final int simple_list_item_multiple_choice=0x7f030115;
        public static final int sliding_menu=0x7f030116;
        public static final int slidingmenumain=0x7f030117;
        public static final int time_layout=0x7f030118;
        public static final int timedown_layout=0x7f030119;
        public static final int tixian_fra_one=0x7f03011a;
        public static final int tixian_fra_two=0x7f03011b;
        public static final int tuan_gou=0x7f03011c;
        public static final int userinformation=0x7f03011d;
        public static final int view_tixian_yinhangka=0x7f03011e;
        public static final int view_tixian_zhifubao=0x7f03011f;
        public static final int vp_dial_item=0x7f030120;
        public static final int vp_mark_item=0x7f030121;
        public static final int week=0x7f030122;
        public static final int week_a=0x7f030123;
        public static final int widget_updown=0x7f030124;
        public static final int xingqi=0x7f030125;
    }
    public static final class raw {
        public static final int androidpn=0x7f060000;
    }
    public static final class string {
        public static final int Rpj=0x7f0b0000;
        public static final int Rrj=0x7f0b0001;
        public static final int app_name=0x7f0b0002;
        public static final int bq=0x7f0b0003;
        public static final int cha=0x7f0b0004;
        public static final int cityzb=0x7f0b0005;
        public static final int cpt=0x7f0b0006;
        public static final int credit_card_safe_note1=0x7f0b0007;
        public static final int credit_card_safe_note2=0x7f0b0008;
        public static final int credit_card_use_note=0x7f0b0009;
        public static final int dateinfo=0x7f0b000a;
        public static final int day_name_format=0x7f0b000b;
        public static final int ddh=0x7f0b000c;
        public static final int ddnum=0x7f0b000d;
        public static final int ddzt=0x7f0b000e;
        public static final int dialog11=0x7f0b000f;
        public static final int dialog12=0x7f0b0010;
        public static final int dialog21=0x7f0b0011;
        public static final int dialog22=0x7f0b0012;
        public static final int fangfei=0x7f0b0013;
        public static final int fen=0x7f0b0014;
        public static final int flight_address=0x7f0b0015;
        public static final int flight_address1=0x7f0b0016;
        public static final int flje=0x7f0b0017;
        public static final int hello_world=0x7f0b0018;
        public static final int hotel_list=0x7f0b0019;
        public static final int hp=0x7f0b001a;
        public static final int hpt=0x7f0b001b;
        public static final int invalid_date=0x7f0b001c;
        public static final int jiudianyuding=0x7f0b001d;
        public static final int jl=0x7f0b001e;
        public static final int jlcggl=0x7f0b001f;
        public static final int jlcgm=0x7f0b0020;
        public static final int jlcygl=0x7f0b0021;
        public static final int jlcym=0x7f0b0022;
        public static final int jlgl=0x7f0b0023;
        public static final int jlm=0x7f0b0024;
        public static final int juli=0x7f0b0025;
        public static final int julikm=0x7f0b0026;
        public static final int kysj=0x7f0b0027;
        public static final int kysjn=0x7f0b0028;
        public static final int ld=0x7f0b0029;
        public static final int ldsj=0x7f0b002a;
        public static final int lidian=0x7f0b002b;
        public static final int menu_settings=0x7f0b002c;
        public static final int month_name_format=0x7f0b002d;
        public static final int order=0x7f0b002e;
        public static final int pf=0x7f0b002f;
        public static final int protocol=0x7f0b0030;
        public static final int rj=0x7f0b0031;
        public static final int rmb=0x7f0b0032;
        public static final int rmbqi=0x7f0b0033;
        public static final int rz=0x7f0b0034;
        public static final int rzld=0x7f0b0035;
        public static final int rzsj=0x7f0b0036;
        public static final int score=0x7f0b0037;
        public static final int search_hint=0x7f0b0038;
        public static final int search_label=0x7f0b0039;
        public static final int setting1=0x7f0b003a;
        public static final int sy=0x7f0b003b;
        public static final int tiao=0x7f0b003c;
        public static final int time=0x7f0b003d;
        public static final int timeout=0x7f0b003e;
        public static final int title_activity_hotel_info=0x7f0b003f;
        public static final int wait=0x7f0b0040;
        public static final int xdsj=0x7f0b0041;
        public static final int yishou=0x7f0b0042;
        public static final int zhang=0x7f0b0043;
        public static final int zong=0x7f0b0044;
        public static final int zt=0x7f0b0045;
        public static final int zxsjn=0x7f0b0046;
    }
    public static final class style {
        public static final int AnimationTranslate=0x7f0c0000;
        public static final int AppBaseTheme=0x7f0c0001;
        public static final int AppTheme=0x7f0c0002;
        public static final int CalendarCell=0x7f0c0003;
        public static final int CalendarCell_CalendarDate=0x7f0c0004;
        public static final int CalendarCell_DayHeader=0x7f0c0005;
        public static final int CalendarTitle=0x7f0c0006;
        public static final int CheckBoxbluered=0x7f0c0007;
        public static final int CheckBoxgrayWhite=0x7f0c0008;
        public static final int HotelCHeck=0x7f0c0009;
        public static final int HotelInfoDialogStyle=0x7f0c000a;
        public static final int MyDialog=0x7f0c000b;
        public static final int MyDialog2=0x7f0c000c;
        public static final int MyDialogStyle=0x7f0c000d;
        public static final int MyToggleButton=0x7f0c000e;
        public static final int PopupAnimation=0x7f0c000f;
        public static final int ProgressDialog=0x7f0c0010;
        public static final int RatingBarapp=0x7f0c0011;
        public static final int Theme_Normall=0x7f0c0012;
        public static final int TishiDialog=0x7f0c0013;
        public static final int advance_search_dialog=0x7f0c0014;
        public static final int blueCheckBox=0x7f0c0015;
        public static final int font102Theme=0x7f0c0016;
        public static final int fontA2Theme=0x7f0c0017;
        public static final int fontGrayTheme=0x7f0c0018;
        public static final int fontMainTheme=0x7f0c0019;
        public static final int fontOringeTheme=0x7f0c001a;
        public static final int fontOtherTheme=0x7f0c001b;
        public static final int myRatingBar=0x7f0c001c;
        public static final int radioButton=0x7f0c001d;
        public static final int redCheckBox=0x7f0c001e;
        public static final int yinhangkaCheckBox=0x7f0c001f;
    }
    public static final class styleable {
        /** Attributes that can be used with a CalendarPickerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CalendarPickerView_android_background com.ralrinix.fanlibao:android_background}</code></td><td></td></tr>
           <tr><td><code>{@link #CalendarPickerView_dayBackground com.ralrinix.fanlibao:dayBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #CalendarPickerView_dayTextColor com.ralrinix.fanlibao:dayTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CalendarPickerView_dividerColor com.ralrinix.fanlibao:dividerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CalendarPickerView_headerTextColor com.ralrinix.fanlibao:headerTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CalendarPickerView_titleTextColor com.ralrinix.fanlibao:titleTextColor}</code></td><td></td></tr>
           </table>
           @see #CalendarPickerView_android_background
           @see #CalendarPickerView_dayBackground
           @see #CalendarPickerView_dayTextColor
           @see #CalendarPickerView_dividerColor
           @see #CalendarPickerView_headerTextColor
           @see #CalendarPickerView_titleTextColor
         */
        public static final int[] CalendarPickerView = {
            0x010100d4, 0x7f010000, 0x7f010001, 0x7f010002,
            0x7f010003, 0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #CalendarPickerView} array.
          @attr name android:background
        */
        public static final int CalendarPickerView_android_background = 0;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#dayBackground}
          attribute's value can be found in the {@link #CalendarPickerView} array.
        */
        public static final int CalendarPickerView_dayBackground = 2;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#dayTextColor}
          attribute's value can be found in the {@link #CalendarPickerView} array.
        */
        public static final int CalendarPickerView_dayTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#dividerColor}
          attribute's value can be found in the {@link #CalendarPickerView} array.
        */
        public static final int CalendarPickerView_dividerColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#headerTextColor}
          attribute's value can be found in the {@link #CalendarPickerView} array.
        */
        public static final int CalendarPickerView_headerTextColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#titleTextColor}
          attribute's value can be found in the {@link #CalendarPickerView} array.
        */
        public static final int CalendarPickerView_titleTextColor = 4;
        /** Attributes that can be used with a DoubleSeekBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #DoubleSeekBar_high_value com.ralrinix.fanlibao:high_value}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_line com.ralrinix.fanlibao:line}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_low_value com.ralrinix.fanlibao:low_value}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_max_value com.ralrinix.fanlibao:max_value}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_progress com.ralrinix.fanlibao:progress}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_switchStyle com.ralrinix.fanlibao:switchStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_thumb com.ralrinix.fanlibao:thumb}</code></td><td></td></tr>
           <tr><td><code>{@link #DoubleSeekBar_thumb_drawable com.ralrinix.fanlibao:thumb_drawable}</code></td><td></td></tr>
           </table>
           @see #DoubleSeekBar_high_value
           @see #DoubleSeekBar_line
           @see #DoubleSeekBar_low_value
           @see #DoubleSeekBar_max_value
           @see #DoubleSeekBar_progress
           @see #DoubleSeekBar_switchStyle
           @see #DoubleSeekBar_thumb
           @see #DoubleSeekBar_thumb_drawable
         */
        public static final int[] DoubleSeekBar = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#high_value}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:high_value
        */
        public static final int DoubleSeekBar_high_value = 5;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#line}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:line
        */
        public static final int DoubleSeekBar_line = 0;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#low_value}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:low_value
        */
        public static final int DoubleSeekBar_low_value = 4;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#max_value}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:max_value
        */
        public static final int DoubleSeekBar_max_value = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#progress}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:progress
        */
        public static final int DoubleSeekBar_progress = 1;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#switchStyle}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:switchStyle
        */
        public static final int DoubleSeekBar_switchStyle = 6;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#thumb}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:thumb
        */
        public static final int DoubleSeekBar_thumb = 7;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#thumb_drawable}
          attribute's value can be found in the {@link #DoubleSeekBar} array.

          @attr name com.ralrinix.fanlibao:thumb_drawable
        */
        public static final int DoubleSeekBar_thumb_drawable = 2;
        /** Attributes that can be used with a FlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FlowIndicator_count com.ralrinix.fanlibao:count}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowIndicator_point_normal_color com.ralrinix.fanlibao:point_normal_color}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowIndicator_point_radius com.ralrinix.fanlibao:point_radius}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowIndicator_point_seleted_color com.ralrinix.fanlibao:point_seleted_color}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowIndicator_point_size com.ralrinix.fanlibao:point_size}</code></td><td></td></tr>
           <tr><td><code>{@link #FlowIndicator_space com.ralrinix.fanlibao:space}</code></td><td></td></tr>
           </table>
           @see #FlowIndicator_count
           @see #FlowIndicator_point_normal_color
           @see #FlowIndicator_point_radius
           @see #FlowIndicator_point_seleted_color
           @see #FlowIndicator_point_size
           @see #FlowIndicator_space
         */
        public static final int[] FlowIndicator = {
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#count}
          attribute's value can be found in the {@link #FlowIndicator} array.

          @attr name com.ralrinix.fanlibao:count
        */
        public static final int FlowIndicator_count = 0;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#point_normal_color}
          attribute's value can be found in the {@link #FlowIndicator} array.

          @attr name com.ralrinix.fanlibao:point_normal_color
        */
        public static final int FlowIndicator_point_normal_color = 4;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#point_radius}
          attribute's value can be found in the {@link #FlowIndicator} array.

          @attr name com.ralrinix.fanlibao:point_radius
        */
        public static final int FlowIndicator_point_radius = 5;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#point_seleted_color}
          attribute's value can be found in the {@link #FlowIndicator} array.

          @attr name com.ralrinix.fanlibao:point_seleted_color
        */
        public static final int FlowIndicator_point_seleted_color = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#point_size}
          attribute's value can be found in the {@link #FlowIndicator} array.

          @attr name com.ralrinix.fanlibao:point_size
        */
        public static final int FlowIndicator_point_size = 2;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#space}
          attribute's value can be found in the {@link #FlowIndicator} array.

          @attr name com.ralrinix.fanlibao:space
        */
        public static final int FlowIndicator_space = 1;
        /** Attributes that can be used with a Gallery.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Gallery_android_galleryItemBackground com.ralrinix.fanlibao:android_galleryItemBackground}</code></td><td></td></tr>
           </table>
           @see #Gallery_android_galleryItemBackground
         */
        public static final int[] Gallery = {
            0x0101004c
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
          attribute's value can be found in the {@link #Gallery} array.
          @attr name android:galleryItemBackground
        */
        public static final int Gallery_android_galleryItemBackground = 0;
        /** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.ralrinix.fanlibao:behindOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.ralrinix.fanlibao:behindScrollScale}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.ralrinix.fanlibao:behindWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree com.ralrinix.fanlibao:fadeDegree}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled com.ralrinix.fanlibao:fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_mode com.ralrinix.fanlibao:mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.ralrinix.fanlibao:selectorDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.ralrinix.fanlibao:selectorEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.ralrinix.fanlibao:shadowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.ralrinix.fanlibao:shadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.ralrinix.fanlibao:touchModeAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind com.ralrinix.fanlibao:touchModeBehind}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.ralrinix.fanlibao:viewAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.ralrinix.fanlibao:viewBehind}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020
        };
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#behindOffset}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:behindOffset
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#behindScrollScale}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:behindScrollScale
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#behindWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:behindWidth
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#fadeDegree}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:fadeDegree
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#fadeEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:fadeEnabled
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#mode}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:mode
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#selectorDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:selectorDrawable
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#selectorEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:selectorEnabled
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#shadowDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:shadowDrawable
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#shadowWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:shadowWidth
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#touchModeAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:touchModeAbove
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#touchModeBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:touchModeBehind
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#viewAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:viewAbove
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#viewBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.ralrinix.fanlibao:viewBehind
        */
        public static final int SlidingMenu_viewBehind = 2;
        public static final int[] TimeTextView = {};
        /** Attributes that can be used with a androidWheelView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #androidWheelView_awv_centerTextColor com.ralrinix.fanlibao:awv_centerTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_dividerTextColor com.ralrinix.fanlibao:awv_dividerTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_initialPosition com.ralrinix.fanlibao:awv_initialPosition}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_isLoop com.ralrinix.fanlibao:awv_isLoop}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_itemsVisibleCount com.ralrinix.fanlibao:awv_itemsVisibleCount}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_lineSpace com.ralrinix.fanlibao:awv_lineSpace}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_outerTextColor com.ralrinix.fanlibao:awv_outerTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_scaleX com.ralrinix.fanlibao:awv_scaleX}</code></td><td></td></tr>
           <tr><td><code>{@link #androidWheelView_awv_textsize com.ralrinix.fanlibao:awv_textsize}</code></td><td></td></tr>
           </table>
           @see #androidWheelView_awv_centerTextColor
           @see #androidWheelView_awv_dividerTextColor
           @see #androidWheelView_awv_initialPosition
           @see #androidWheelView_awv_isLoop
           @see #androidWheelView_awv_itemsVisibleCount
           @see #androidWheelView_awv_lineSpace
           @see #androidWheelView_awv_outerTextColor
           @see #androidWheelView_awv_scaleX
           @see #androidWheelView_awv_textsize
         */
        public static final int[] androidWheelView = {
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029
        };
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_centerTextColor}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_centerTextColor
        */
        public static final int androidWheelView_awv_centerTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_dividerTextColor}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_dividerTextColor
        */
        public static final int androidWheelView_awv_dividerTextColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_initialPosition}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_initialPosition
        */
        public static final int androidWheelView_awv_initialPosition = 7;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_isLoop}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_isLoop
        */
        public static final int androidWheelView_awv_isLoop = 6;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_itemsVisibleCount}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_itemsVisibleCount
        */
        public static final int androidWheelView_awv_itemsVisibleCount = 5;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_lineSpace}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_lineSpace
        */
        public static final int androidWheelView_awv_lineSpace = 1;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_outerTextColor}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_outerTextColor
        */
        public static final int androidWheelView_awv_outerTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_scaleX}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_scaleX
        */
        public static final int androidWheelView_awv_scaleX = 8;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#awv_textsize}
          attribute's value can be found in the {@link #androidWheelView} array.

          @attr name com.ralrinix.fanlibao:awv_textsize
        */
        public static final int androidWheelView_awv_textsize = 0;
        /** Attributes that can be used with a calendar_cell.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #calendar_cell_state_current_month com.ralrinix.fanlibao:state_current_month}</code></td><td></td></tr>
           <tr><td><code>{@link #calendar_cell_state_highlighted com.ralrinix.fanlibao:state_highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #calendar_cell_state_range_first com.ralrinix.fanlibao:state_range_first}</code></td><td></td></tr>
           <tr><td><code>{@link #calendar_cell_state_range_last com.ralrinix.fanlibao:state_range_last}</code></td><td></td></tr>
           <tr><td><code>{@link #calendar_cell_state_range_middle com.ralrinix.fanlibao:state_range_middle}</code></td><td></td></tr>
           <tr><td><code>{@link #calendar_cell_state_selectable com.ralrinix.fanlibao:state_selectable}</code></td><td></td></tr>
           <tr><td><code>{@link #calendar_cell_state_today com.ralrinix.fanlibao:state_today}</code></td><td></td></tr>
           </table>
           @see #calendar_cell_state_current_month
           @see #calendar_cell_state_highlighted
           @see #calendar_cell_state_range_first
           @see #calendar_cell_state_range_last
           @see #calendar_cell_state_range_middle
           @see #calendar_cell_state_selectable
           @see #calendar_cell_state_today
         */
        public static final int[] calendar_cell = {
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f01002f, 0x7f010030
        };
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_current_month}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_current_month
        */
        public static final int calendar_cell_state_current_month = 1;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_highlighted}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_highlighted
        */
        public static final int calendar_cell_state_highlighted = 6;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_range_first}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_range_first
        */
        public static final int calendar_cell_state_range_first = 3;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_range_last}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_range_last
        */
        public static final int calendar_cell_state_range_last = 5;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_range_middle}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_range_middle
        */
        public static final int calendar_cell_state_range_middle = 4;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_selectable}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_selectable
        */
        public static final int calendar_cell_state_selectable = 0;
        /**
          <p>This symbol is the offset where the {@link com.ralrinix.fanlibao.R.attr#state_today}
          attribute's value can be found in the {@link #calendar_cell} array.

          @attr name com.ralrinix.fanlibao:state_today
        */
        public static final int calendar_cell_state_today = 2;
    };
    public static final class xml {
        public static final int filepaths=0x7f050000;
    }
}
