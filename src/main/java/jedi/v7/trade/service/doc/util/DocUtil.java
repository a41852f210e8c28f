/*
 * Static helpers that combine system, instrument, group and account configuration held by the
 * singleton docs into trading decisions. The tradability check runs a fixed chain: initialisation,
 * system status, the instrument quote, trade type, group, account, then group-instrument and
 * account-instrument settings. isTradable adds the live quote state on top of that chain. Feature
 * flags (auto market, limit and stop, market trading, visibility) start from the instrument's
 * flag, and the group and account settings can only veto it. Limit lookups take the first positive
 * value from the account setting, then the group, then the instrument. Further helpers test quote
 * age, convert currency, validate lot sizes, round prices and gate order and close actions.
 */
package jedi.v7.trade.service.doc.util;

import java.util.Date;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.DB.TradeTypeConfig;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.instrument.BalanceUtil;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 一些用来处理文档节点的实用方法，主要是一些inline的函数
 */
public class DocUtil {


    /**
     * 指定组、客户和品种是否可交易（不考虑行情超时）
     * 依次检查系统、交易类型、组、客户以及组-品种和账户-品种配置
     */
    public static boolean isTradableIgnoreQuoteTimeout(String group, Long account, String instrument) {

        // 测试是否初始化
        if (!DocCaptain.isInited()) {
            // Refuses before any doc is read when the docs are not yet initialised.
            return false;
        }

        // 系统可交易
        if (SystemDoc.getSystemDoc().getSystemConfig().getCloseStatus() != 1) {
            // Reached when the system close status is anything other than 1.
            return false;
        }

        // Instrument-level quote check in its variant that ignores quote enabling; quote age is
        // not tested anywhere in this method.
        if (!InstrumentDoc.getInstrumentDoc().isQuoteTradableIgnoreQuoteEnable(instrument)) {
            return false;
        }

        // An instrument with no trade-type configuration is not tradable.
        TradeTypeConfig tradeType = SystemDoc.getSystemDoc().getTradeTypes4Instrument(instrument);
        if (tradeType == null) {
            return false;
        } else if (tradeType.getIsTradeable() == 0) {
            return false;
        }

        // 组可交易
        GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDoc(group);
        // An unknown group, or a group whose isTradeable is 0, refuses.
        if (groupDoc == null) {
            return false;
        } else if (groupDoc.getGroupConfig().getIsTradeable() == 0) {
            return false;
        }

        // 客户可交易
        AccountStore accountStore = UserDoc.getUserDoc().getAccountStore(account);
        // An unknown account, a dead one (isDead 1) or one with isTradeable 0 refuses.
        if (accountStore == null) {
            return false;
        } else if (accountStore.getStrategy().getIsDead() == 1) {
            return false;
        } else if (accountStore.getStrategy().getIsTradeable() == 0) {
            return false;
        }

        // 组-交易品种可交易
        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        // An absent group-instrument setting does not block; only an explicit 0 vetoes.
        if (igc != null) {
            if (igc.getTradeable() == 0) {
                return false;
            }
        }

        // 账户-交易品种可交易
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        // The account-instrument setting works the same way: absent passes, 0 refuses.
        if (icc != null) {
            if (icc.getTradeable() == 0) {
                return false;
            }
        }


        return true;
    }

    public static boolean isTradable(String group, Long account, String instrument) {

        // Tradable means the full configuration chain passes and InstrumentDoc also reports the
        // quote itself as tradable.
        if (isTradableIgnoreQuoteTimeout(group, account, instrument) == false) {
            return false;
        }

        // 测试行情状态
        if (InstrumentDoc.getInstrumentDoc().isQuoteTradable(instrument) == false) {
            return false;
        }

        return true;
    }


    /**
     * 该行情是否已经超过时间了
     *
     * @return 如果为true，则表示已经超时，不能够进入交易，否则表示正常，可以进入交易
     */
    public static boolean isQuoteTimeout4QuoteTime(String instrument) {
        // A missing instrument or a missing quote both count as timed out.
        Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (ins == null) {
            // 如果品种不存在，则直接超时
            return true;
        } else {
            QuoteData quote = InstrumentDoc.getInstrumentDoc().getQuoteData(instrument);
            if (quote == null) {
                // 如果行情不存在，则直接超时
                return true;
            }
            // The gap is in milliseconds and the limit is in seconds, hence ×1000; with a limit of
            // 30 the quote is stale once the gap exceeds 30,000 ms, and exactly 30,000 still
            // passes.
            long quotetimegap = System.currentTimeMillis() - quote.getQuoteTime();
            if (quotetimegap > ins.getPriceValidTimeGap() * 1000) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 该行情是否可交易
     *
     * @return 如果为true，则表示有效，可以进入交易，否则表示无效，不能够进入交易
     */
    public static boolean isQuoteTradable(String instrument) {
        QuoteData quote = InstrumentDoc.getInstrumentDoc().getQuoteData(instrument);
        if (quote == null) {
            // 如果行情不存在，则直接认为无效
            return false;
        } else {
            // Valid only when the quote is flagged tradeable and is not closed.
            if (quote.isTradeable() && !quote.isClose()) {
                return true;
            }
            return false;
        }
    }


    /**
     * 该行情是否已经超过时间了
     *
     * @return 如果为true，则表示已经超时，不能够进入交易，否则表示正常，可以进入交易
     */
    public static boolean isQuoteTimeout4RecTime(String instrument) {
        Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (ins == null) {
            // 如果品种不存在，则直接超时
            return true;
        } else {
            // Unlike isQuoteTimeout4QuoteTime, this measures age from the time the quote was last
            // received, not from the quote's own timestamp.
            Date quoteRecTime = InstrumentDoc.getInstrumentDoc().getQuoteLastRecTime(instrument);
            if (quoteRecTime == null) {
                // 如果行情不存在，则直接超时
                return true;
            }
            long quotetimegap = System.currentTimeMillis() - quoteRecTime.getTime();
            // Same seconds-to-milliseconds comparison as the quote-time check.
            if (quotetimegap > ins.getPriceValidTimeGap() * 1000) {
                return true;
            } else {
                return false;
            }
        }


    }

    /**
     * 是否自动做市
     */
    public static boolean isAutoMkt(String group, Long account, String instrument) {
        // An unknown instrument or an instrument flag of 0 ends the check; the later settings can
        // only turn it off.
        Instrument instrumentNode = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (instrumentNode == null) {
            return false;
        }
        if (instrumentNode.getAutoMkt() == 0) {
            return false;
        }
        // 如果有组配置，则检查组配置
        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            if (igc.getAutoMkt() == 0) {
                return false;
            }
        }

        // 如果有账户配置，则检查账户配置
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            if (icc.getAutoMkt() == 0) {
                return false;
            }
        }

        return true;
    }

    public static boolean isAutoLimit(String group, Long account, String instrument) {
        // Same veto chain as isAutoMkt, applied to the auto-limit flag.
        Instrument instrumentNode = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (instrumentNode == null) {
            return false;
        }
        if (instrumentNode.getAutoLim() == 0) {
            return false;
        }
        // 如果有组配置，则检查组配置
        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            if (igc.getAutoLim() == 0) {
                return false;
            }
        }

        // 如果有账户配置，则检查账户配置
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            if (icc.getAutoLim() == 0) {
                return false;
            }
        }

        return true;

    }

    public static boolean isAutoStop(String group, Long account, String instrument) {
        // Same veto chain, applied to the auto-stop flag.
        Instrument instrumentNode = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (instrumentNode == null) {
            return false;
        }
        if (instrumentNode.getAutoStop() == 0) {
            return false;
        }
        // 如果有组配置，则检查组配置
        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            if (igc.getAutoStop() == 0) {
                return false;
            }
        }

        // 如果有账户配置，则检查账户配置
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            if (icc.getAutoStop() == 0) {
                return false;
            }
        }

        return true;
    }


    public static boolean isMKTTradeable(String group, Long account, String instrument) {
        // Same veto chain, applied to the market-trading flag.
        Instrument instrumentNode = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (instrumentNode == null) {
            return false;
        }
        if (instrumentNode.getMktTradeable() == 0) {
            return false;
        }
        // 如果有组配置，则检查组配置
        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            if (igc.getMktTradeable() == 0) {
                return false;
            }
        }

        // 如果有账户配置，则检查账户配置
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            if (icc.getMktTradeable() == 0) {
                return false;
            }
        }

        return true;
    }


    /**
     * 是否可见品种
     */
    public static boolean isInstrumentVisable(String group, Long account, String instrument) {
        // Same veto chain, applied to visibility.
        Instrument instrumentNode = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (instrumentNode == null) {
            return false;
        }
        if (instrumentNode.getIsVisable() == 0) {
            return false;
        }
        // 如果有组配置，则检查组配置
        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            if (igc.getIsVisable() == 0) {
                return false;
            }
        }

        // 如果有账户配置，则检查账户配置
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            if (icc.getIsVisable() == 0) {
                return false;
            }
        }


        return true;


    }

    public static int getMaxUnits(String group, Long account, String instrument) {
        // Values of 0 or below mean unset: account 0 and group 50 give 50. The instrument's value
        // is returned as it is, and the instrument must exist because its lookup result is
        // dereferenced.
        int maxUnits = -1;
        // 首选看看账户级别是否有品种配置文件
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            maxUnits = icc.getMaxLots();
            if (maxUnits > 0) {
                return maxUnits;
            }
        }

        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            maxUnits = igc.getMaxLots();
            if (maxUnits > 0) {
                return maxUnits;
            }
        }

        return InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getMaxLots();
    }


    public static double getMinPos(String group, Long account, String instrument) {
        // Same account, group, instrument precedence as getMaxUnits; values at or below 0.0001
        // count as unset.
        double minPos = -1;
        // 首选看看账户级别是否有品种配置文件
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            minPos = icc.getMinLots();
            if (minPos > 0.0001) {
                return minPos;
            }
        }

        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            minPos = igc.getMinLots();
            if (minPos > 0.0001) {
                return minPos;
            }
        }

        return InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getMinLots();
    }

    public static double getOpenMarginPercentage(String group, Long account, String instrument) {
        // Same precedence; percentages at or below 1E-6 count as unset and fall through.
        double perc = 0d;
        // 首选看看账户级别是否有品种配置文件
        InstrumentsAccountCfg icc = InstrumentDoc.getInstrumentDoc().getInstrumentAccountCfg(account, instrument);
        if (icc != null) {
            perc = icc.getOpenMarginPercentage();
            if (perc > 1E-6) {
                return perc;
            }
        }

        InstrumentsGroupCfg igc = InstrumentDoc.getInstrumentDoc().getInstrumentGroupCfg(group, instrument);
        if (igc != null) {
            perc = igc.getOpenMarginPercentage();
            if (perc > 1E-6) {

                return perc;
            }
        }

        return InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getOpenMarginPercentage();
    }


    /**
     * 是否进入优先建仓模式
     */
    public static boolean isForceToUptrade(String instrument, Long account, double lots) {
        // An unknown instrument, or lots more than 0.001 below the instrument's minimum for
        // priority opening, never qualifies; with a minimum of 1.0, lots of 0.9995 still qualify.
        Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        if (ins == null) {
            return false;
        } else if ((lots - ins.getMinUptradeLots()) >= -1.0E-3) {
            // 如果品种的首选建仓模式为1，表示需要交易优先建仓
            if (ins.getForeceToUptrade() == 1) {
                return true;
            } else {
                // 否则需要根据客户划分来判定
                AccountStore acs = UserDoc.getUserDoc().getAccountStore(account);
                if (acs == null) {
                    return false;
                } else {
                    if (acs.getStrategy().getIsUptrade() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 把品种货币换算为余额货币
     * 1、 首先查查货币的关系图中两种货币是如何联系的
     * 2、 然后根据这个关系就可以换算了
     *
     * @param instrumentCurrency 品种货币
     * @param money              品种货币的金额
     * @param balanceCurrency    余额货币
     * @param accountID          客户ID
     */
    public static double exchangeToBalanceMoney(String instrumentCurrency, double money, String balanceCurrency, Long accountID) {
        // Equal currencies return the amount unchanged without any BalanceUtil lookup; other pairs
        // convert through the pair's BalanceUtil, which also receives the account id.
        if (instrumentCurrency.equals(balanceCurrency)) {
            return money;
        }

        BalanceUtil util = InstrumentDoc.getInstrumentDoc().getBalanceUtil(instrumentCurrency, balanceCurrency);

        return util.getBalanceMoney(money, accountID);
    }

    /**
     * 判定手数是否合法
     *
     * @param accountID  用户
     * @param instrument 品种
     * @param lots       手数
     * @return true成功，false 失败
     */
    public static boolean isLotsLegal(long accountID, String instrument, double lots) {
        // An unknown account fails, and its group name is needed for the limit lookups.
        AccountStore as = UserDoc.getUserDoc().getAccountStore(accountID);
        if (as == null) {
            return false;
        }
        String group = as.getGroupName();
        double maxLots = getMaxUnits(group, accountID, instrument);
        // Lots more than 1E-5 above the maximum are rejected.
        if (lots - maxLots > 1E-5) {
            return false;
        } else {
            double minLots = getMinPos(group, accountID, instrument);
            // Checks that lots are a multiple of the minimum. With a minimum of 0.1, lots 0.3 give
            // 3 and remainder ≈ 0, so they pass; lots 0.25 give 2 and remainder 0.05, so they
            // fail. Zero lots give remainder 0 and pass this check.
            int tempi = (int) ((lots + 1E-5) / minLots);
            double left = Math.abs(lots - tempi * minLots);

            if (left < 1E-5) {
                return true;
            } else if (Math.abs(left - minLots) < 1E-5) {
                return true;
            }


        }

        return false;

    }


    public static double formatPrice(double oriPrice, String instrument) {
        Instrument inst = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        // A missing instrument leads the overload to return the price unrounded.
        return formatPrice(oriPrice, inst);
    }

    /**
     * 格式化指定的价格
     */
    public static double formatPrice(double oriPrice, Instrument instrument) {
        if (instrument == null) {
            return oriPrice;
        } else {
            // Rounds to digits + extraDigit places, e.g. 4 + 1 = 5.
            return DataUtil.roundDouble(oriPrice, instrument.getDigits() + instrument.getExtraDigit());
        }
    }

    /**
     * 查看指定的用户是否可以下单
     *
     * @return true，表示可以下单。false,表示不能下单
     */
    public static boolean canOpenOrder(long account) {
        int canSysOpenOrder = SystemDoc.getSystemDoc().getSystemConfig().getIsCanOrder();
        // A system-wide isCanOrder of 0 blocks every account.
        if (canSysOpenOrder == 0) {
            return false;
        }
        // Then the account's group config decides; the group is dereferenced without a null check.
        int canOpenOrderByGroup = UserDoc.getUserDoc().getGroupDocByAccount(account).getGroupConfig().getIsCanOrder();
        if (canOpenOrderByGroup == 0) {
            return false;
        }
        return true;
    }

    /**
     * 查看指定的用户是否可以平仓
     *
     * @return true，表示可以平仓。false,表示不能平仓
     */
    public static boolean canClosePosition(long account) {
        int canSysClosePosition = SystemDoc.getSystemDoc().getSystemConfig().getIsCloseTradeable();
        // Same two-level gate as canOpenOrder, using the close-tradeable flags.
        if (canSysClosePosition == 0) {
            return false;
        }
        int canClosePositionByGroup = UserDoc.getUserDoc().getGroupDocByAccount(account).getGroupConfig().getIsCloseTradeable();
        if (canClosePositionByGroup == 0) {
            return false;
        }
        return true;
    }
}
