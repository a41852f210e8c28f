/*
 * Maps four-letter city codes to Chinese city or district names for a bank-city picker, and looks
 * entries up by full code or by code prefix. Every lookup walks values() in declaration order, so
 * all results follow the order of the constants below. getByCode matches one exact code. The other
 * three methods treat the argument as a prefix: the first two letters group entries, e.g. "AH" or
 * "BJ", and the three return the matches as constants, as names, or as a code-to-name map. No
 * state is shared beyond the constants, and no call needs to come first.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 描述：<银行城市枚举>
 */
public enum YJFBankCity {

	/**
	 * Constants are sorted by code, and each code string is spelled the same as its constant name.
	 * Entries with the same two-letter prefix therefore sit in one block, which is why the prefix
	 * lookups return a group's entries together and in this order.
	 */
	AHAQ("AHAQ", "安庆市"),

	AHBB("AHBB", "蚌埠市"),

	AHCH("AHCH", "巢湖市"),

	AHCU("AHCU", "滁州市"),

	AHCZ("AHCZ", "池州市"),

	AHFY("AHFY", "阜阳市"),

	AHHB("AHHB", "淮北市"),

	AHHF("AHHF", "合肥市"),

	AHHH("AHHH", "淮化"),

	AHHN("AHHN", "淮南市"),

	AHHS("AHHS", "黄山市"),

	AHHZ("AHHZ", "亳州市"),

	AHJH("AHJH", "九华山"),

	AHLA("AHLA", "六安市"),

	AHMA("AHMA", "马鞍山市"),

	AHSZ("AHSZ", "宿州市"),

	AHTL("AHTL", "铜陵市"),

	AHTX("AHTX", "屯溪"),

	AHWH("AHWH", "芜湖市"),

	AHXC("AHXC", "宣城市"),

	/**
	 * The "BJ" block runs from here to BJYQ, 18 entries. getByProviceCode("BJ") returns exactly
	 * these, with BJBJ first.
	 */
	BJBJ("BJBJ", "北京市"),

	BJCP("BJCP", "昌平"),

	BJCW("BJCW", "崇文"),

	BJCY("BJCY", "朝阳"),

	BJDC("BJDC", "东城"),

	BJDX("BJDX", "大兴"),

	BJFS("BJFS", "房山"),

	BJFT("BJFT", "丰台"),

	BJHD("BJHD", "海淀"),

	BJHR("BJHR", "怀柔"),

	BJMT("BJMT", "门头沟"),

	BJMY("BJMY", "密云"),

	BJPG("BJPG", "平谷"),

	BJSJ("BJSJ", "石景山"),

	BJSY("BJSY", "顺义"),

	BJTZ("BJTZ", "通州"),

	BJXC("BJXC", "西城"),

	BJYQ("BJYQ", "延庆"),

	CQBB("CQBB", "北碚"),

	CQBN("CQBN", "巴南"),

	CQBS("CQBS", "壁山"),

	CQCK("CQCK", "城口"),

	CQCQ("CQCQ", "重庆市"),

	CQCS("CQCS", "长寿"),

	CQDD("CQDD", "大渡口"),

	CQDJ("CQDJ", "垫江"),

	CQDZ("CQDZ", "大足"),

	CQFD("CQFD", "丰都"),

	CQFJ("CQFJ", "奉节"),

	CQFL("CQFL", "涪陵"),

	CQHC("CQHC", "合川"),

	CQJB("CQJB", "江北"),

	CQJJ("CQJJ", "江津"),

	CQJL("CQJL", "九龙坡"),

	CQKX("CQKX", "开县"),

	CQLP("CQLP", "梁平"),

	CQNA("CQNA", "南岸"),

	CQNC("CQNC", "南川"),

	CQPS("CQPS", "彭水"),

	CQQJ("CQQJ", "黔江"),

	CQRC("CQRC", "荣昌"),

	CQSP("CQSP", "沙坪坝"),

	CQSQ("CQSQ", "双挢"),

	CQSZ("CQSZ", "石柱"),

	CQTL("CQTL", "铜梁"),

	CQTN("CQTN", "潼南"),

	CQWA("CQWA", "巫溪"),

	CQWL("CQWL", "武隆"),

	CQWS("CQWS", "万盛"),

	CQWX("CQWX", "巫山"),

	CQWZ("CQWZ", "万州"),

	CQXJ("CQXJ", "綦江"),

	CQXS("CQXS", "秀山"),

	CQYB("CQYB", "渝北"),

	CQYC("CQYC", "永川"),

	CQYT("CQYT", "酉阳"),

	CQYY("CQYY", "云阳"),

	CQYZ("CQYZ", "渝中"),

	CQZX("CQZX", "忠县"),

	FJFA("FJFA", "福安"),

	FJFZ("FJFZ", "福州市"),

	FJJJ("FJJJ", "晋江"),

	FJLY("FJLY", "龙岩市"),

	FJND("FJND", "宁德市"),

	FJNP("FJNP", "南平市"),

	FJPT("FJPT", "莆田市"),

	FJQZ("FJQZ", "泉州市"),

	FJSM("FJSM", "三明市"),

	FJSS("FJSS", "石狮"),

	FJSW("FJSW", "邵武"),

	FJWY("FJWY", "武夷山"),

	FJXM("FJXM", "厦门市"),

	FJYA("FJYA", "永安"),

	FJZZ("FJZZ", "漳州市"),

	GDCY("GDCY", "潮阳"),

	GDCZ("GDCZ", "潮州市"),

	GDDG("GDDG", "东莞市"),

	GDDH("GDDH", "澄海"),

	GDFS("GDFS", "佛山市"),

	GDGZ("GDGZ", "广州市"),

	GDHY("GDHY", "河源市"),

	GDHZ("GDHZ", "惠州市"),

	GDJM("GDJM", "江门市"),

	GDJY("GDJY", "揭阳市"),

	GDKP("GDKP", "开平"),

	GDMM("GDMM", "茂名市"),

	GDMZ("GDMZ", "梅州市"),

	GDQY("GDQY", "清远市"),

	GDSD("GDSD", "顺德"),

	GDSG("GDSG", "韶关市"),

	GDST("GDST", "汕头市"),

	GDSW("GDSW", "汕尾市"),

	GDSZ("GDSZ", "深圳市"),

	GDYD("GDYD", "英德"),

	GDYF("GDYF", "云浮市"),

	GDYJ("GDYJ", "阳江市"),

	GDZC("GDZC", "增城"),

	GDZH("GDZH", "珠海市"),

	GDZJ("GDZJ", "湛江市"),

	GDZQ("GDZQ", "肇庆市"),

	GDZS("GDZS", "中山市"),

	GSBY("GSBY", "白银市"),

	GSDH("GSDH", "敦煌"),

	GSDX("GSDX", "定西市"),

	GSGN("GSGN", "甘南藏族自治州"),

	GSJC("GSJC", "金昌市"),

	GSJQ("GSJQ", "酒泉市"),

	GSJY("GSJY", "嘉峪关市"),

	GSLN("GSLN", "陇南市"),

	GSLX("GSLX", "临夏回族自治州"),

	GSLZ("GSLZ", "兰州市"),

	GSPL("GSPL", "平凉市"),

	GSQY("GSQY", "庆阳市"),

	GSTS("GSTS", "天水市"),

	GSWD("GSWD", "武都"),

	GSWW("GSWW", "武威市"),

	GSXF("GSXF", "西峰"),

	GSYM("GSYM", "玉门"),

	GSZY("GSZY", "张掖市"),

	GXBH("GXBH", "北海市"),

	GXBS("GXBS", "百色市"),

	GXCZ("GXCZ", "崇左市"),

	GXFC("GXFC", "防城港市"),

	GXGG("GXGG", "贵港市"),

	GXGL("GXGL", "桂林市"),

	GXHC("GXHC", "河池市"),

	GXHZ("GXHZ", "贺州市"),

	GXLB("GXLB", "来宾市"),

	GXLZ("GXLZ", "柳州市"),

	GXNN("GXNN", "南宁市"),

	GXQZ("GXQZ", "钦州市"),

	GXWZ("GXWZ", "梧州市"),

	GXYL("GXYL", "玉林市"),

	GZAS("GZAS", "安顺市"),

	GZBJ("GZBJ", "毕节市"),

	GZDJ("GZDJ", "都匀"),

	GZGY("GZGY", "贵阳市"),

	GZKL("GZKL", "凯里"),

	GZLP("GZLP", "六盘水市"),

	GZQD("GZQD", "黔东南苗族侗族自治州"),

	GZQN("GZQN", "黔南布依族苗族自治州"),

	GZQX("GZQX", "黔西南布依族苗族自治州"),

	GZTR("GZTR", "铜仁市"),

	GZXY("GZXY", "兴义"),

	GZZY("GZZY", "遵义市"),

	HABS("HABS", "白沙黎族自治县"),

	HABT("HABT", "保亭黎族苗族自治县"),

	HACJ("HACJ", "昌江黎族自治县"),

	HACM("HACM", "澄迈县"),

	HADA("HADA", "定安县"),

	HADF("HADF", "东方市"),

	HAHK("HAHK", "海口市"),

	HALD("HALD", "乐东黎族自治县"),

	HALG("HALG", "临高县"),

	HALS("HALS", "陵水黎族自治县"),

	HANX("HANX", "南沙群岛"),

	HAQH("HAQH", "琼海市"),

	HAQS("HAQS", "琼山"),

	HAQZ("HAQZ", "琼中黎族苗族自治县"),

	HASY("HASY", "三亚市"),

	HATC("HATC", "屯昌县"),

	HAWC("HAWC", "文昌市"),

	HAWN("HAWN", "万宁市"),

	HAWZ("HAWZ", "五指山市"),

	HAXX("HAXX", "西沙群岛"),

	HAZX("HAZX", "中沙群岛"),

	HAZZ("HAZZ", "儋州市"),

	HBCY("HBCY", "长阳"),

	HBDY("HBDY", "当阳"),

	HBDZ("HBDZ", "大冶"),

	HBES("HBES", "恩施土家族苗族自治州"),

	HBEZ("HBEZ", "鄂州市"),

	HBHG("HBHG", "黄冈市"),

	HBHS("HBHS", "黄石市"),

	HBJM("HBJM", "荆门市"),

	HBJZ("HBJZ", "荆州市"),

	HBQJ("HBQJ", "潜江市"),

	HBSN("HBSN", "神农架林区"),

	HBSY("HBSY", "十堰市"),

	HBSZ("HBSZ", "随州市"),

	HBTM("HBTM", "天门市"),

	HBWF("HBWF", "五峰"),

	HBWH("HBWH", "武汉市"),

	HBWX("HBWX", "武穴"),

	HBXF("HBXF", "襄樊"),

	HBXG("HBXG", "孝感市"),

	HBXN("HBXN", "咸宁市"),

	HBXS("HBXS", "兴山"),

	HBXT("HBXT", "仙桃市"),

	HBXY("HBXY", "襄阳市"),

	HBYA("HBYA", "远安"),

	HBYC("HBYC", "宜昌市"),

	HBYD("HBYD", "宜都"),

	HBZG("HBZG", "秭归"),

	HBZJ("HBZJ", "枝江"),

	HEBD("HEBD", "保定市"),

	HEBE("HEBE", "北戴河"),

	HECD("HECD", "承德市"),

	HECZ("HECZ", "沧州市"),

	HEFR("HEFR", "丰润"),

	HEHD("HEHD", "邯郸市"),

	HEHS("HEHS", "衡水市"),

	HELF("HELF", "廊坊市"),

	HELQ("HELQ", "鹿泉"),

	HEND("HEND", "南戴河"),

	HEQH("HEQH", "秦皇岛市"),

	HESJ("HESJ", "石家庄市"),

	HETS("HETS", "唐山市"),

	HEXC("HEXC", "新城"),

	HEXT("HEXT", "邢台市"),

	HEZJ("HEZJ", "张家口市"),

	HLBA("HLBA", "北安"),

	HLBY("HLBY", "巴彦"),

	HLDQ("HLDQ", "大庆市"),

	HLDX("HLDX", "大兴安岭地区"),

	HLFZ("HLFZ", "方正"),

	HLHE("HLHE", "哈尔滨市"),

	HLHG("HLHG", "鹤岗市"),

	HLHI("HLHI", "黑河市"),

	HLJM("HLJM", "佳木斯市"),

	HLJX("HLJX", "鸡西市"),

	HLMD("HLMD", "牡丹江市"),

	HLML("HLML", "木兰"),

	HLQQ("HLQQ", "齐齐哈尔市"),

	HLQT("HLQT", "七台河市"),

	HLSH("HLSH", "绥化市"),

	HLSY("HLSY", "双鸭山市"),

	HLSZ("HLSZ", "尚志"),

	HLTH("HLTH", "通河"),

	HLWC("HLWC", "五常"),

	HLYC("HLYC", "伊春市"),

	HLYL("HLYL", "依兰"),

	HLYS("HLYS", "延寿"),

	HNCD("HNCD", "常德市"),

	HNCS("HNCS", "长沙市"),

	HNCZ("HNCZ", "郴州市"),

	HNHH("HNHH", "怀化市"),

	HNHY("HNHY", "衡阳市"),

	HNJS("HNJS", "吉首"),

	HNLD("HNLD", "娄底市"),

	HNSY("HNSY", "邵阳市"),

	HNXT("HNXT", "湘潭市"),

	HNYI("HNYI", "益阳市"),

	HNYY("HNYY", "岳阳市"),

	HNYZ("HNYZ", "永州市"),

	HNZA("HNZA", "张家界市"),

	HNZZ("HNZZ", "株洲市"),

	HSAY("HSAY", "安阳市"),

	HSHB("HSHB", "鹤壁市"),

	HSHC("HSHC", "潢川"),

	HSJY("HSJY", "济源市"),

	HSJZ("HSJZ", "焦作市"),

	HSKF("HSKF", "开封市"),

	HSLH("HSLH", "漯河市"),

	HSNA("HSNA", "南阳市"),

	HSNY("HSNY", "洛阳市"),

	HSPD("HSPD", "平顶山市"),

	HSPY("HSPY", "濮阳市"),

	HSSM("HSSM", "三门峡市"),

	HSSQ("HSSQ", "商丘市"),

	HSXC("HSXC", "许昌市"),

	HSXX("HSXX", "新乡市"),

	HSXY("HSXY", "信阳市"),

	HSZK("HSZK", "周口市"),

	HSZM("HSZM", "驻马店市"),

	HSZZ("HSZZ", "郑州市"),

	JLBC("JLBC", "白城市"),

	JLBD("JLBD", "八道江"),

	JLBS("JLBS", "白山市"),

	JLCB("JLCB", "长白"),

	JLCC("JLCC", "长春市"),

	JLFS("JLFS", "抚松"),

	JLHC("JLHC", "珲春"),

	JLJI("JLJI", "靖宇"),

	JLJL("JLJL", "吉林市"),

	JLJY("JLJY", "江源"),

	JLLJ("JLLJ", "临江"),

	JLLY("JLLY", "辽源市"),

	JLMH("JLMH", "梅河"),

	JLSP("JLSP", "四平市"),

	JLSY("JLSY", "松原市"),

	JLTH("JLTH", "通化市"),

	JLYB("JLYB", "延边朝鲜族自治州"),

	JLYJ("JLYJ", "延吉"),

	JSCS("JSCS", "常熟"),

	JSCZ("JSCZ", "常州市"),

	JSHA("JSHA", "淮安市"),

	JSHM("JSHM", "海门"),

	JSJD("JSJD", "江都"),

	JSJY("JSJY", "江阴"),

	JSKS("JSKS", "昆山"),

	JSLY("JSLY", "连云港市"),

	JSNJ("JSNJ", "南京市"),

	JSNT("JSNT", "南通市"),

	JSQD("JSQD", "启东"),

	JSSQ("JSSQ", "宿迁市"),

	JSSY("JSSY", "沭阳"),

	JSSZ("JSSZ", "苏州市"),

	JSTC("JSTC", "太仓"),

	JSTL("JSTL", "同里"),

	JSTZ("JSTZ", "泰州市"),

	JSWX("JSWX", "无锡市"),

	JSXZ("JSXZ", "徐州市"),

	JSYC("JSYC", "盐城市"),

	JSYI("JSYI", "仪征"),

	JSYX("JSYX", "宜兴"),

	JSYZ("JSYZ", "扬州市"),

	JSZA("JSZA", "张家港"),

	JSZJ("JSZJ", "镇江市"),

	JSZZ("JSZZ", "周庄"),

	JXFZ("JXFZ", "抚州市"),

	JXGZ("JXGZ", "赣州市"),

	JXJA("JXJA", "吉安市"),

	JXJD("JXJD", "景德镇市"),

	JXJG("JXJG", "井冈山"),

	JXJJ("JXJJ", "九江市"),

	JXLS("JXLS", "庐山"),

	JXNC("JXNC", "南昌市"),

	JXPX("JXPX", "萍乡市"),

	JXSY("JXSY", "上饶市"),

	JXXY("JXXY", "新余市"),

	JXYC("JXYC", "宜春市"),

	JXYT("JXYT", "鹰潭市"),

	LNAS("LNAS", "鞍山市"),

	LNBX("LNBX", "本溪市"),

	LNCY("LNCY", "朝阳市"),

	LNDD("LNDD", "丹东市"),

	LNDL("LNDL", "大连市"),

	LNFS("LNFS", "抚顺市"),

	LNFX("LNFX", "阜新市"),

	LNHL("LNHL", "葫芦岛市"),

	LNJZ("LNJZ", "锦州市"),

	LNLY("LNLY", "辽阳市"),

	LNPJ("LNPJ", "盘锦市"),

	LNSY("LNSY", "沈阳市"),

	LNTL("LNTL", "铁岭市"),

	LNYK("LNYK", "营口市"),

	NMAL("NMAL", "阿拉善盟"),

	NMBT("NMBT", "包头市"),

	NMBY("NMBY", "临河"),

	NMCF("NMCF", "赤峰市"),

	NMDS("NMDS", "东胜"),

	NMEE("NMEE", "伊克昭盟"),

	NMER("NMER", "鄂尔多斯市"),

	NMHH("NMHH", "呼和浩特市"),

	NMHL("NMHL", "海拉尔"),

	NMTL("NMTL", "通辽市"),

	NMWH("NMWH", "乌海市"),

	NMWL("NMWL", "集宁"),

	NMXA("NMXA", "乌兰浩特"),

	NMXL("NMXL", "锡林浩特"),

	NMZL("NMZL", "哲里木盟"),

	NXGY("NXGY", "固原市"),

	NXSZ("NXSZ", "石嘴山市"),

	NXWZ("NXWZ", "吴忠市"),

	NXYC("NXYC", "银川市"),

	NXZW("NXZW", "中卫市"),

	QHDL("QHDL", "德令哈"),

	QHGE("QHGE", "格尔木"),

	QHGL("QHGL", "果洛藏族自治州"),

	QHHA("QHHA", "海南藏族自治州"),

	QHHB("QHHB", "海北藏族自治州"),

	QHHD("QHHD", "海东地区"),

	QHHN("QHHN", "黄南藏族自治州"),

	QHHX("QHHX", "海西蒙古族藏族自治州"),

	QHXN("QHXN", "西宁市"),

	QHYS("QHYS", "玉树藏族自治州"),

	SACZ("SACZ", "长治市"),

	SADT("SADT", "大同市"),

	SAHM("SAHM", "候马"),

	SAJC("SAJC", "晋城市"),

	SAJZ("SAJZ", "晋中市"),

	SALF("SALF", "临汾市"),

	SALL("SALL", "吕梁市"),

	SALS("SALS", "离石"),

	SANW("SANW", "宁武"),

	SASZ("SASZ", "朔州市"),

	SATY("SATY", "太原市"),

	SAXZ("SAXZ", "忻州市"),

	SAYC("SAYC", "运城市"),

	SAYQ("SAYQ", "阳泉市"),

	SAYU("SAYU", "榆次"),

	SCAB("SCAB", "马尔康"),

	SCBZ("SCBZ", "巴中市"),

	SCCD("SCCD", "成都市"),

	SCDC("SCDC", "达州市"),

	SCDJ("SCDJ", "都江堰"),

	SCDY("SCDY", "德阳市"),

	SCEM("SCEM", "峨眉山"),

	SCGA("SCGA", "广安市"),

	SCGY("SCGY", "广元市"),

	SCGZ("SCGZ", "甘孜藏族自治州"),

	SCJZ("SCJZ", "九寨沟"),

	SCKD("SCKD", "康定"),

	SCLA("SCLA", "凉山州"),

	SCLS("SCLS", "乐山市"),

	SCLZ("SCLZ", "泸州市"),

	SCMS("SCMS", "眉山市"),

	SCMY("SCMY", "绵阳市"),

	SCNC("SCNC", "南充市"),

	SCNJ("SCNJ", "内江市"),

	SCPZ("SCPZ", "攀枝花市"),

	SCSN("SCSN", "遂宁市"),

	SCWC("SCWC", "汶川"),

	SCXC("SCXC", "西昌"),

	SCYA("SCYA", "雅安市"),

	SCYB("SCYB", "宜宾市"),

	SCZG("SCZG", "自贡市"),

	SCZY("SCZY", "资阳市"),

	SDBZ("SDBZ", "滨州市"),

	SDDY("SDDY", "东营市"),

	SDDZ("SDDZ", "德州市"),

	SDHZ("SDHZ", "菏泽市"),

	SDJI("SDJI", "济宁市"),

	SDJN("SDJN", "济南市"),

	SDLC("SDLC", "聊城市"),

	SDLW("SDLW", "莱芜市"),

	SDLY("SDLY", "临沂市"),

	SDPL("SDPL", "蓬莱"),

	SDQD("SDQD", "青岛市"),

	SDQF("SDQF", "曲阜"),

	SDRZ("SDRZ", "日照市"),

	SDTA("SDTA", "泰安市"),

	SDWF("SDWF", "潍坊市"),

	SDWH("SDWH", "威海市"),

	SDYT("SDYT", "烟台市"),

	SDYZ("SDYZ", "兖州"),

	SDZB("SDZB", "淄博市"),

	SDZZ("SDZZ", "枣庄市"),

	/**
	 * SHSH is the only code starting with "SH", so that prefix yields a one-element result.
	 */
	SHSH("SHSH", "上海市"),

	SXAK("SXAK", "安康市"),

	SXBJ("SXBJ", "宝鸡市"),

	SXHZ("SXHZ", "汉中市"),

	SXSD("SXSD", "绥德"),

	SXSL("SXSL", "商洛市"),

	SXTC("SXTC", "铜川市"),

	SXWN("SXWN", "渭南市"),

	SXXA("SXXA", "西安市"),

	SXXY("SXXY", "咸阳市"),

	SXYA("SXYA", "延安市"),

	SXYL("SXYL", "榆林市"),

	/**
	 * TJTJ is likewise the only code starting with "TJ".
	 */
	TJTJ("TJTJ", "天津市"),

	XJAE("XJAE", "阿拉尔市"),

	XJAK("XJAK", "阿克苏地区"),

	XJAL("XJAL", "阿勒泰地区"),

	XJAT("XJAT", "阿图什"),

	XJBE("XJBE", "博尔塔拉蒙古自治州"),

	XJBL("XJBL", "博乐"),

	XJBY("XJBY", "巴音郭楞蒙古自治州"),

	XJCJ("XJCJ", "昌吉回族自治州"),

	XJDS("XJDS", "东山"),

	XJHM("XJHM", "哈密地区"),

	XJHT("XJHT", "和田地区"),

	XJKC("XJKC", "库车"),

	XJKL("XJKL", "克拉玛依市"),

	XJKS("XJKS", "喀什地区"),

	XJKU("XJKU", "巴音郭楞"),

	XJKZ("XJKZ", "克孜勒苏柯尔克孜自治州"),

	XJSH("XJSH", "石河子市"),

	XJTC("XJTC", "塔城地区"),

	XJTL("XJTL", "吐鲁番地区"),

	XJTM("XJTM", "图木舒克市"),

	XJWJ("XJWJ", "五家渠市"),

	XJWL("XJWL", "乌鲁木齐市"),

	XJYL("XJYL", "奎屯"),

	XJYN("XJYN", "伊宁"),

	XZAL("XZAL", "阿里地区"),

	XZCD("XZCD", "昌都地区"),

	XZLS("XZLS", "拉萨市"),

	XZLZ("XZLZ", "林芝地区"),

	XZNQ("XZNQ", "那曲地区"),

	XZRK("XZRK", "日喀则地区"),

	XZSN("XZSN", "山南地区"),

	XZZM("XZZM", "樟木"),

	YNBS("YNBS", "保山市"),

	YNCX("YNCX", "楚雄彝族自治州"),

	YNDC("YNDC", "东川"),

	YNDH("YNDH", "德宏傣族景颇族自治州"),

	YNDL("YNDL", "大理白族自治州"),

	YNDQ("YNDQ", "迪庆藏族自治州"),

	YNGJ("YNGJ", "个旧"),

	YNHH("YNHH", "红河哈尼族彝族自治州"),

	YNJH("YNJH", "景洪"),

	YNKM("YNKM", "昆明市"),

	YNKY("YNKY", "开远"),

	YNLC("YNLC", "临沧市"),

	YNLJ("YNLJ", "丽江市"),

	YNLK("YNLK", "六库"),

	YNLX("YNLX", "潞西"),

	YNNJ("YNNJ", "怒江傈僳族自治州"),

	YNQJ("YNQJ", "曲靖市"),

	YNSM("YNSM", "思茅"),

	YNWS("YNWS", "文山壮族苗族自治州"),

	YNXS("YNXS", "西双版纳傣族自治州"),

	YNYX("YNYX", "玉溪市"),

	YNZD("YNZD", "中甸"),

	YNZT("YNZT", "昭通市"),

	ZJAJ("ZJAJ", "安吉"),

	ZJCX("ZJCX", "慈溪"),

	ZJDH("ZJDH", "定海"),

	ZJFH("ZJFH", "奉化"),

	ZJHA("ZJHA", "海盐"),

	ZJHU("ZJHU", "湖州市"),

	ZJHY("ZJHY", "黄岩"),

	ZJHZ("ZJHZ", "杭州市"),

	ZJJH("ZJJH", "金华市"),

	ZJJS("ZJJS", "江山"),

	ZJJX("ZJJX", "嘉兴市"),

	ZJLA("ZJLA", "临安"),

	ZJLH("ZJLH", "临海"),

	ZJLS("ZJLS", "丽水市"),

	ZJNB("ZJNB", "宁波市"),

	ZJOH("ZJOH", "瓯海"),

	ZJPH("ZJPH", "平湖"),

	ZJQD("ZJQD", "千岛湖"),

	ZJQZ("ZJQZ", "衢州市"),

	ZJRA("ZJRA", "瑞安"),

	ZJSX("ZJSX", "绍兴市"),

	ZJSZ("ZJSZ", "嵊州"),

	ZJTZ("ZJTZ", "台州市"),

	ZJWL("ZJWL", "温岭"),

	ZJWZ("ZJWZ", "温州市"),

	ZJYW("ZJYW", "义乌"),

	ZJYY("ZJYY", "余姚"),

	ZJZJ("ZJZJ", "诸暨"),

	/**
	 * Any constant added here must keep a code unique among all codes, or
	 * getCityNameByProviceCodeMap would silently keep only the later entry for that key. Keeping
	 * the two-letter grouping lets the prefix lookups find it.
	 */
	ZJZS("ZJZS", "舟山市");

	/**
	 * Four-letter key. It matches the constant name in every entry shown, so getByCode(x) finds
	 * the same constant as valueOf(x) for those codes.
	 */
	private final String code;

	/**
	 * Display text returned by getName and collected by the two name-based prefix lookups. Several
	 * names repeat across codes, e.g. "朝阳" under BJCY and "朝阳市" under LNCY, so a name alone does
	 * not identify an entry.
	 */
	private final String name;

	/**
	 * Enum constructors are private by language rule. The explicit modifier changes nothing.
	 */
	private YJFBankCity(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * Linear scan over all constants, returning the first whose code equals the argument exactly,
	 * with matching case-sensitive. Returns null rather than throwing when nothing matches. A null
	 * argument also returns null, because code.equals(null) is false for every entry. Example:
	 * "GDSZ" returns GDSZ, while "gdsz" or "GD" returns null.
	 */
	public static YJFBankCity getByCode(String code) {
		// values() gives a fresh array in declaration order on each call. The cost is one pass
		// over every constant per lookup.
		for (YJFBankCity bankCity : YJFBankCity.values()) {
			if (bankCity.getCode().equals(code)) {
				return bankCity;
			}
		}
		// Callers must check for null. There is no exception here, unlike valueOf.
		return null;
	}

	/**
	 * Collects every constant whose code starts with the argument, in declaration order. The
	 * argument is a plain prefix, not a fixed two letters. "H" matches the HA, HB, HE, HL, HN and
	 * HS blocks together, "BJB" matches only BJBJ, and "" matches all constants. A null argument
	 * throws NullPointerException from startsWith on the first entry. An unknown prefix gives an
	 * empty list, never null.
	 */
	public static List<YJFBankCity> getByProviceCode(String code) {
		List<YJFBankCity> list = new LinkedList<YJFBankCity>();
		for (YJFBankCity bankCity : YJFBankCity.values()) {
			// startsWith is case-sensitive. Since all codes are upper case, a lower-case prefix
			// such as "bj" matches nothing.
			if (bankCity.getCode().startsWith(code)) {
				list.add(bankCity);
			}
		}
		// A new LinkedList is built on each call, so callers may modify it without affecting other
		// calls.
		return list;
	}

	/**
	 * Same prefix filter and edge cases as getByProviceCode, but collects only display names, in
	 * declaration order. Because names can repeat across codes, the list may contain duplicates
	 * when the prefix spans several groups. Example: prefix "" yields both "朝阳" and "朝阳市". The
	 * code that produced each name is not kept, so pairing a picked name back to its code needs
	 * getCityNameByProviceCodeMap or getByProviceCode.
	 */
	public static List<String> getCityNameByProviceCode(String code) {
		List<String> list = new LinkedList<String>();
		for (YJFBankCity bankCity : YJFBankCity.values()) {
			if (bankCity.getCode().startsWith(code)) {
				list.add(bankCity.getName());
			}
		}
		return list;
	}

	/**
	 * Same prefix filter as the list methods, keyed by code with the name as value. Because it is
	 * a HashMap, iteration order is not declaration order, so a UI that must list cities in a
	 * stable order should use the list methods instead. An empty or unmatched prefix returns an
	 * empty map, and a null prefix throws NullPointerException.
	 */
	public static Map<String, String> getCityNameByProviceCodeMap(String code) {
		Map<String, String> cityMap = new HashMap<String, String>();
		for (YJFBankCity bankCity : YJFBankCity.values()) {
			if (bankCity.getCode().startsWith(code)) {
				// Codes are distinct, so no put here overwrites an earlier one. The map size
				// equals the number of matching constants, e.g. 18 for "BJ".
				cityMap.put(bankCity.getCode(), bankCity.getName());
			}
		}
		return cityMap;
	}

}
