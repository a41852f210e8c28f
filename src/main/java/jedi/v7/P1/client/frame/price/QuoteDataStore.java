/*
 * Keeps the latest quote and the one before it for each instrument, and forwards each accepted new
 * quote to registered receivers. The single instance is created lazily and seeded from
 * InstrumentDoc. recQuoteData accepts a quote only when its quote time differs from the stored
 * one, moving the old quote into lastQuoteMap. Both maps are guarded by the quoteDataMap lock.
 */
package jedi.v7.P1.client.frame.price;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class QuoteDataStore implements QuoteReceiver {
  /**
   * Latest accepted quote per instrument name.
   */
  private HashMap quoteDataMap = new HashMap();
  /**
   * Quote that was current before the latest one; on an instrument's first quote the stored value
   * is null, and getLastQuoteData then falls back to the current quote.
   */
  private HashMap lastQuoteMap = new HashMap();

  private static QuoteDataStore instance;

  private QuoteDataStore() {
    initQuoteDataStore();
  }

  private void initQuoteDataStore() {
    Instrument[] instruments = InstrumentDoc.getInstrumentDoc().getInstruments();
    if (instruments != null) {
      for (int i = 0; i < instruments.length; i++) {
        QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(instruments[i].getInstrument());
        recQuoteData(quoteData);
      }
    }
  }

  private static Object initLock = new Object();

  /**
   * Creation happens under initLock so concurrent first callers share one instance; seeding in the
   * constructor notifies nobody, since the receiver set is still empty then.
   */
  public static QuoteDataStore getInstance() {
    synchronized (initLock) {
      if (instance == null) {
        instance = new QuoteDataStore();
      }
    }
    return instance;
  }

  public void recQuoteData(QuoteData quoteData) {
    if (quoteData != null) {
      boolean bol = true;
      synchronized (quoteDataMap) {
        QuoteData data = (QuoteData) quoteDataMap.get(quoteData.getInstrument());
        if (data != null) {
          // A quote with the same quote time as the stored one is dropped without notifying
          // receivers.
          bol = quoteData.getQuoteTime() != data.getQuoteTime();
        }
        if (bol) {
          lastQuoteMap.put(quoteData.getInstrument(), quoteDataMap.get(quoteData.getInstrument()));
          quoteDataMap.put(quoteData.getInstrument(), quoteData);
        }
      }
      if (bol) {
        // Receivers are notified after the map lock is released.
        fireRecQuote(quoteData);
      }
    }
  }

  public static QuoteData getQuoteData(String instrument) {
    QuoteData quoteData;
    synchronized (getInstance().quoteDataMap) {
      quoteData = (QuoteData) getInstance().quoteDataMap.get(instrument);
    }
    // On a miss the quote is fetched from InstrumentDoc and cached, without touching lastQuoteMap
    // or notifying receivers.
    if (quoteData == null) {
      quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(instrument);
      if (quoteData != null) {
        synchronized (getInstance().quoteDataMap) {
          getInstance().quoteDataMap.put(quoteData.getInstrument(), quoteData);
        }
      }
      return quoteData;
    } else {
      return quoteData;
    }
  }

  public static QuoteData getLastQuoteData(String instrument) {
    QuoteData data;
    synchronized (getInstance().quoteDataMap) {
      data = (QuoteData) getInstance().lastQuoteMap.get(instrument);
    }
    return data == null ? getQuoteData(instrument) : data;
  }

  private Set<QuoteReceiver> quoteReceiverSet = new HashSet<QuoteReceiver>();

  public void addQuoteReceiver(QuoteReceiver receiver) {
    if (receiver != null) {
      synchronized (quoteReceiverSet) {
        quoteReceiverSet.add(receiver);
      }
    }
  }

  public void removeQuoteReceiver(QuoteReceiver receiver) {
    synchronized (quoteReceiverSet) {
      quoteReceiverSet.remove(receiver);
    }
  }

  private void fireRecQuote(QuoteData quoteData) {
    QuoteReceiver[] listeners;
    synchronized (quoteReceiverSet) {
      // Dispatch runs over a snapshot, so receivers may add or remove themselves during a
      // callback; an exception from one receiver is printed and the others still run.
      listeners = quoteReceiverSet.toArray(new QuoteReceiver[0]);
    }
    for (int i = 0; i < listeners.length; i++) {
      try {
        listeners[i].recQuoteData(quoteData);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

}
