/*
 * Abstract base for paged price content panels. It decides whether an incoming quote should update
 * or flash its row by comparing the quote's time with the last quote QuoteDataStore holds for the
 * same instrument. It also decides whether a saved table layout is outdated by comparing the
 * version attribute of its TableProperty node with the one in a default file under the working
 * directory's config/clientUICfg folder.
 */
package jedi.v7.P1.client.frame.price;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.event.UIInstruemntProvider;
import jedi.v7.P1.client.panel.PagableContentPanel;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;

public abstract class PriceContentPanel extends PagableContentPanel implements UIInstruemntProvider {


    public PriceContentPanel(DockPanel dockPanel) {
        super(dockPanel);
    }

    public abstract void switchToCommMkt(Instrument[] instruments);

    /**
     * Flashing needs both the global JEDIContext.flashFlag switch and a change reported by
     * isNeedUpdate.
     */
    protected boolean isNeedFlash(QuoteData currentData) {
        if (JEDIContext.flashFlag && isNeedUpdate(currentData)) {
            return true;
        }
        return false;
    }

    /**
     * A null quote, or an instrument with no stored earlier quote, gives false. Otherwise any
     * difference in quote time, earlier or later, counts as a change.
     */
    protected boolean isNeedUpdate(QuoteData currentData) {
        if (currentData == null)
            return false;
        QuoteData origData = QuoteDataStore.getLastQuoteData(currentData.getInstrument());
        if (origData == null) {
            return false;
        }
        if (origData.getQuoteTime() != currentData.getQuoteTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the default file's version is strictly greater than the user file's.
     * For example, user 3 and default 4 give true, while equal versions give false. A missing user
     * file keeps version 0, so any positive default version marks it as outdated. A parse failure
     * sets that side to 0, and when several TableProperty nodes exist the last one wins.
     */
    protected boolean comparePriceVersion(String filePath, String defaultFile) {
        int selfVesion = 0;
        int defaultVesion = 0;
        try {
            if (new File(filePath).exists()) {
                XMLNode xmlNode = XMLCaptain.parseFile(filePath);
                for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
                    XMLNode subNode = xmlNode.getSubNode(i);
                    if (subNode.getName().equalsIgnoreCase("TableProperty")) {
                        selfVesion = subNode.getProInt("version");
                    }
                }

            }
        } catch (Exception e) {
            selfVesion = 0;
            e.printStackTrace();
        }
        try {
            String defaultFilePath = System.getProperty("user.dir") + File.separator + "config" + File.separator
                    + "clientUICfg" + File.separator + defaultFile;
            XMLNode defaultXmlNode = XMLCaptain.parseFile(defaultFilePath);
            for (int i = 0; i < defaultXmlNode.getSubNodeSize(); i++) {
                XMLNode subNode = defaultXmlNode.getSubNode(i);
                if (subNode.getName().equalsIgnoreCase("TableProperty")) {
                    defaultVesion = subNode.getProInt("version");
                }
            }

        } catch (Exception e) {
            defaultVesion = 0;
            e.printStackTrace();
        }

        if (defaultVesion > selfVesion) {
            return true;
        } else {
            return false;
        }
    }

}
