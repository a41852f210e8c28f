package jedi.v7.P1.client.config;

import com.ximpleware.VTDNav;

import java.io.File;

/**
 * The user's global setting file (config/clientUICfg/<user>_<Globe fileName>): the chosen colour
 * style, as <Global><Color name="..."/></Global>.
 */
public class GlobalSettingHandler extends AbstractUserSettingHandler {
	// No initializer: the value is set by the parse that runs inside the super constructor.
	private String colorName;

	public GlobalSettingHandler(File configFile) {
		super(configFile);
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	protected boolean parseUserSetting(VTDNav vn) {
		try {
			if (vn.toElement(VTDNav.FIRST_CHILD, "Color")) {
				int index = vn.getAttrVal("name");
				if (index >= 0) {
					colorName = vn.toString(index).trim();
				}
				vn.toElement(VTDNav.PARENT);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getUserSettingInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<Global>\r\n");
		if (colorName != null) {
			sb.append("<Color name=\"" + colorName + "\"/>\r\n");
		}
		sb.append("</Global>\r\n");
		return sb.toString();
	}
}
