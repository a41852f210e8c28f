/*
 * Holds the bank screens' display strings as public static fields whose initial values are lookup
 * keys. When the class loads, a static block looks up each public field's name, prefixed with
 * LANG1000, through ClientLanguageCaptain and overwrites the field with any label found, leaving
 * the key text when none is found. The static helpers turn raw codes (certification types, account
 * types, signing states, bank ids) into those labels. They fall back to the raw code as text when
 * no case matches. getSignSate also reads the current signing state from the BankDoc singleton.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.config;

import java.lang.reflect.Field;

import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.Unchangeable;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;

public class BankLang implements Unchangeable {

	/**
	 * Prefix for every lookup in getBankLabel; it holds "BankNew_" until the static block reaches
	 * this field itself.
	 */
	public static String LANG1000 = "BankNew_";
	/**
	 * Prefix for bank-name keys built in getBankNameByBankId.
	 */
	public static String BANKID = "BANKID_";
	/**
	 * Each of LANG1001 to LANG1187 starts out holding its own name, so a field with no translation
	 * shows that key text.
	 */
	public static String LANG1001 = "LANG1001";
	public static String LANG1002 = "LANG1002";
	public static String LANG1003 = "LANG1003";
	public static String LANG1004 = "LANG1004";
	public static String LANG1005 = "LANG1005";
	public static String LANG1006 = "LANG1006";
	public static String LANG1007 = "LANG1007";
	public static String LANG1008 = "LANG1008";
	public static String LANG1009 = "LANG1009";
	public static String LANG1010 = "LANG1010";
	public static String LANG1011 = "LANG1011";
	public static String LANG1012 = "LANG1012";
	public static String LANG1013 = "LANG1013";
	public static String LANG1014 = "LANG1014";
	public static String LANG1015 = "LANG1015";
	public static String LANG1016 = "LANG1016";
	public static String LANG1017 = "LANG1017";
	public static String LANG1018 = "LANG1018";
	public static String LANG1019 = "LANG1019";
	public static String LANG1020 = "LANG1020";
	public static String LANG1021 = "LANG1021";
	public static String LANG1022 = "LANG1022";
	public static String LANG1023 = "LANG1023";
	public static String LANG1024 = "LANG1024";
	public static String LANG1025 = "LANG1025";
	public static String LANG1026 = "LANG1026";
	public static String LANG1027 = "LANG1027";
	public static String LANG1028 = "LANG1028";
	public static String LANG1029 = "LANG1029";
	public static String LANG1030 = "LANG1030";
	public static String LANG1031 = "LANG1031";
	public static String LANG1032 = "LANG1032";
	public static String LANG1033 = "LANG1033";
	public static String LANG1034 = "LANG1034";
	public static String LANG1035 = "LANG1035";
	public static String LANG1036 = "LANG1036";
	public static String LANG1037 = "LANG1037";
	public static String LANG1038 = "LANG1038";
	public static String LANG1039 = "LANG1039";
	public static String LANG1040 = "LANG1040";
	public static String LANG1041 = "LANG1041";
	public static String LANG1042 = "LANG1042";
	public static String LANG1043 = "LANG1043";
	public static String LANG1044 = "LANG1044";
	public static String LANG1045 = "LANG1045";
	public static String LANG1046 = "LANG1046";
	public static String LANG1047 = "LANG1047";
	public static String LANG1048 = "LANG1048";
	public static String LANG1049 = "LANG1049";
	public static String LANG1050 = "LANG1050";
	public static String LANG1051 = "LANG1051";
	public static String LANG1052 = "LANG1052";
	public static String LANG1053 = "LANG1053";
	public static String LANG1054 = "LANG1054";
	public static String LANG1055 = "LANG1055";
	public static String LANG1056 = "LANG1056";
	public static String LANG1057 = "LANG1057";
	public static String LANG1058 = "LANG1058";
	public static String LANG1059 = "LANG1059";
	public static String LANG1060 = "LANG1060";
	public static String LANG1061 = "LANG1061";
	public static String LANG1062 = "LANG1062";
	public static String LANG1063 = "LANG1063";
	public static String LANG1064 = "LANG1064";
	public static String LANG1065 = "LANG1065";
	public static String LANG1066 = "LANG1066";
	public static String LANG1067 = "LANG1067";
	public static String LANG1068 = "LANG1068";
	public static String LANG1069 = "LANG1069";
	public static String LANG1070 = "LANG1070";
	public static String LANG1071 = "LANG1071";
	public static String LANG1072 = "LANG1072";
	public static String LANG1073 = "LANG1073";
	public static String LANG1074 = "LANG1074";
	public static String LANG1075 = "LANG1075";
	public static String LANG1076 = "LANG1076";
	public static String LANG1077 = "LANG1077";
	public static String LANG1078 = "LANG1078";
	public static String LANG1079 = "LANG1079";
	public static String LANG1080 = "LANG1080";
	public static String LANG1081 = "LANG1081";
	public static String LANG1082 = "LANG1082";
	public static String LANG1083 = "LANG1083";
	public static String LANG1084 = "LANG1084";
	public static String LANG1085 = "LANG1085";
	public static String LANG1086 = "LANG1086";
	public static String LANG1087 = "LANG1087";
	public static String LANG1088 = "LANG1088";
	public static String LANG1089 = "LANG1089";
	public static String LANG1090 = "LANG1090";
	public static String LANG1091 = "LANG1091";
	public static String LANG1092 = "LANG1092";
	public static String LANG1093 = "LANG1093";
	public static String LANG1094 = "LANG1094";
	public static String LANG1095 = "LANG1095";
	public static String LANG1096 = "LANG1096";
	public static String LANG1097 = "LANG1097";
	public static String LANG1098 = "LANG1098";
	public static String LANG1099 = "LANG1099";
	public static String LANG1100 = "LANG1100";
	public static String LANG1101 = "LANG1101";
	public static String LANG1102 = "LANG1102";
	public static String LANG1103 = "LANG1103";
	public static String LANG1104 = "LANG1104";
	public static String LANG1105 = "LANG1105";
	public static String LANG1106 = "LANG1106";
	public static String LANG1107 = "LANG1107";
	public static String LANG1108 = "LANG1108";
	public static String LANG1109 = "LANG1109";
	public static String LANG1110 = "LANG1110";
	public static String LANG1111 = "LANG1111";
	public static String LANG1112 = "LANG1112";
	public static String LANG1113 = "LANG1113";
	public static String LANG1114 = "LANG1114";
	public static String LANG1115 = "LANG1115";
	public static String LANG1116 = "LANG1116";
	public static String LANG1117 = "LANG1117";
	public static String LANG1118 = "LANG1118";
	public static String LANG1119 = "LANG1119";
	public static String LANG1120 = "LANG1120";
	public static String LANG1121 = "LANG1121";
	public static String LANG1122 = "LANG1122";
	public static String LANG1123 = "LANG1123";
	public static String LANG1124 = "LANG1124";
	public static String LANG1125 = "LANG1125";
	public static String LANG1126 = "LANG1126";
	public static String LANG1127 = "LANG1127";
	public static String LANG1128 = "LANG1128";
	public static String LANG1129 = "LANG1129";
	public static String LANG1130 = "LANG1130";
	public static String LANG1131 = "LANG1131";
	public static String LANG1132 = "LANG1132";
	public static String LANG1133 = "LANG1133";
	public static String LANG1134 = "LANG1134";
	public static String LANG1135 = "LANG1135";
	public static String LANG1136 = "LANG1136";
	public static String LANG1137 = "LANG1137";
	public static String LANG1138 = "LANG1138";
	public static String LANG1139 = "LANG1139";
	public static String LANG1140 = "LANG1140";
	public static String LANG1141 = "LANG1141";
	public static String LANG1142 = "LANG1142";
	public static String LANG1143 = "LANG1143";
	public static String LANG1144 = "LANG1144";
	public static String LANG1145 = "LANG1145";
	public static String LANG1146 = "LANG1146";
	public static String LANG1147 = "LANG1147";
	public static String LANG1148 = "LANG1148";
	public static String LANG1149 = "LANG1149";
	public static String LANG1150 = "LANG1150";
	public static String LANG1151 = "LANG1151";
	public static String LANG1152 = "LANG1152";
	public static String LANG1153 = "LANG1153";
	public static String LANG1154 = "LANG1154";
	public static String LANG1155 = "LANG1155";
	public static String LANG1156 = "LANG1156";
	public static String LANG1157 = "LANG1157";
	public static String LANG1158 = "LANG1158";
	public static String LANG1159 = "LANG1159";
	public static String LANG1160 = "LANG1160";
	public static String LANG1161 = "LANG1161";
	public static String LANG1162 = "LANG1162";
	public static String LANG1163 = "LANG1163";
	public static String LANG1164 = "LANG1164";
	public static String LANG1165 = "LANG1165";
	public static String LANG1166 = "LANG1166";
	public static String LANG1167 = "LANG1167";
	public static String LANG1168 = "LANG1168";
	public static String LANG1169 = "LANG1169";
	public static String LANG1170 = "LANG1170";
	public static String LANG1171 = "LANG1171";
	public static String LANG1172 = "LANG1172";
	public static String LANG1173 = "LANG1173";
	public static String LANG1174 = "LANG1174";
	public static String LANG1175 = "LANG1175";
	public static String LANG1176 = "LANG1176";
	public static String LANG1177 = "LANG1177";
	public static String LANG1178 = "LANG1178";
	public static String LANG1179 = "LANG1179";
	public static String LANG1180 = "LANG1180";
	public static String LANG1181 = "LANG1181";
	public static String LANG1182 = "LANG1182";
	public static String LANG1183 = "LANG1183";
	public static String LANG1184 = "LANG1184";
	public static String LANG1185 = "LANG1185";
	public static String LANG1186 = "LANG1186";
	public static String LANG1187 = "LANG1187";

	// Replace every public field with its translated label, where one exists
	static {
		// getFields returns only public fields, LANG1000 and BANKID included, so those two are
		// looked up and may be replaced as well.
		Field[] fields = BankLang.class.getFields();
		for (Field field : fields) {
			if (field == null) {
				continue;
			}
			try {
				String value = getBankLabel(field.getName());
				if (value != null) {
					// For a static field Field.set ignores its object argument. The write happens
					// only for a non-null label, so a missing translation keeps the key text.
					field.set(BankLang.class, getBankLabel(field.getName()));
				}
			} catch (Exception e) {
				// A failure on one field is printed and the loop goes on to the next field, so
				// class loading still completes.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the key from LANG1000's current value plus the field name, e.g. "LANG1021" becomes
	 * "BankNew_LANG1021" while LANG1000 still holds "BankNew_".
	 */
	private static String getBankLabel(String langid) {
		return ClientLanguageCaptain.getLangItem(LANG1000 + langid);
	}

	/**
	 * Maps a certification code to its label. Codes 101 to 199 use LANG1021 to LANG1027, and 103
	 * to 105 use LANG1107 to LANG1109. Any other code is returned as decimal text, e.g. 150 gives
	 * "150".
	 */
	public static String getCertificationStr(int v) {
		switch (v) {
		case 101:
			return LANG1021;
		case 102:
			return LANG1022;
		case 110:
			return LANG1023;
		case 111:
			return LANG1024;
		case 120:
			return LANG1025;
		case 130:
			return LANG1026;
		case 199:
			return LANG1027;
		case 103:
			return LANG1107;
		case 104:
			return LANG1108;
		case 105:
			return LANG1109;
		default:
			return String.valueOf(v);
		}
	}

	/**
	 * v must not be null, since equals is called on it. Codes other than AT00, AT01 and AT02 are
	 * returned unchanged as the label.
	 */
	public static String getBankAcctType(String v) {
		if (v.equals("AT00")) {
			return LANG1028;
		} else if (v.equals("AT01")) {
			return LANG1029;
		} else if (v.equals("AT02")) {
			return LANG1030;
		} else {
			return v;
		}
	}

	public static String getSignSate() {// 当前用户签约状态
		// State 0 and any unlisted value both give LANG1045, and 2 gives LANG1044. Only state 1
		// consults the stored profile stream.
		int state = BankDoc.getInstance().getState();
		switch (state) {
		case 0:
			return LANG1045;
		case 1:
			// getUserProfileStreamState dereferences this stream, so in state 1 BankDoc must hold
			// a non-null profile stream.
			UserBankProfileStream profileStream = BankDoc.getInstance().getProfileStream();
			return getUserProfileStreamState(profileStream);
		case 2:
			return LANG1044;
		default:
			return LANG1045;
		}
	}

	/**
	 * Maps the stream's state to a label. State 0 gives "-", and -1 is the only case that also
	 * reads type: type 1 gives LANG1071, any other type gives LANG1072. Unknown states come back
	 * as the number, e.g. 5 gives "5".
	 */
	public static String getUserProfileStreamState(UserBankProfileStream userBankProfileStream) {
		int state = userBankProfileStream.getState();
		int type = userBankProfileStream.getType();
		switch (state) {
		case 2:
			return LANG1069;
		case 1:
			return LANG1070;
		case 0:
			return "-";
		case 3:
			return LANG1096;
		case 10:
			return LANG1098;
		case -1:
			if (type == 1)
				return LANG1071;
			else
				return LANG1072;
		default:
			return String.valueOf(state);
		}

	}

	public static String getBankNameByBankId(String bankID) {
		StringBuffer sb = new StringBuffer();
		sb.append(BANKID);
		sb.append(bankID);
		// For a bank id "X01" the key is "BANKID_X01". If no label exists the id itself is shown
		// as the name.
		String value = ClientLanguageCaptain.getLangItem(sb.toString());
		return value == null ? bankID : value;
	}
	
}
