/*
 * Packs values into one string, each followed by the separator, and reads them back one at a time
 * in the same order. The constructor places a cursor on the first item, and each read returns the
 * current item and advances it.
 */
package jedi.v7.client.station.api.bank.custom;

public class ReserveParser {
    private static String ITEM_SEPARATOR = "#@#";
    private static String ITEM_TRANSLATE = "@#@";

    public static String combine(Object ...args){
        StringBuilder buf = new StringBuilder();
        for(Object o:args){
            if(null == o){
                o = "";
            }
            String v = o.toString();
            if(v.contains(ITEM_SEPARATOR)){
                // Separator text inside a value is rewritten so it cannot split that value; read
                // returns the rewritten text.
                v = v.replaceAll(ITEM_SEPARATOR,ITEM_TRANSLATE);
            }
            buf.append(v);
            buf.append(ITEM_SEPARATOR);
        }
        return buf.toString();
    }

    private String buffer;
    private int currIndex;
    private int nextIndex;
    private boolean last;

    /**
     * Trims the input; without any separator present, every read yields null.
     */
    public ReserveParser(String reserve){
        if(null != reserve){
            reserve = reserve.trim();
            if(reserve.contains(ITEM_SEPARATOR)){
                buffer = reserve;
                initState();
                return;
            }
        }
        last = true;
    }

    private void initState(){
        currIndex = 0;
        nextIndex = buffer.indexOf(ITEM_SEPARATOR,currIndex);
        last = false;
    }

    private void stepNext(){
        if(!last){
            currIndex = nextIndex+ITEM_SEPARATOR.length();
            nextIndex = buffer.indexOf(ITEM_SEPARATOR,currIndex);
            if(-1==nextIndex){
                last=true;
            }
        }
    }

    public String read(){
        if(last){
            return null;
        }
        // combine("a", null, 5) gives a#@##@#5#@#; reads return a, null for the empty item, 5,
        // then null; text after the last separator is never returned.
        String read = buffer.substring(currIndex,nextIndex);
        stepNext();
        return read.isEmpty()?null:read;
    }
}
