/*
 * Keeps a single shared table of system values whose only preset entry is the build stamp: the
 * first line of the data/buildtime resource, read when the instance is first requested through
 * getUniqueInstance.
 */
package miritro.sudoku;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;

public class SystemProperties
{
  public static String PROP_BUILDSTRING = "BuildString";  // the build stamp read from data/buildtime.

  private static SystemProperties uniqueInstance = null;

  synchronized public static SystemProperties getUniqueInstance()
  {
    if (uniqueInstance == null)
    {
      uniqueInstance = new SystemProperties();
    }

    return uniqueInstance;
  }

  private HashMap map = new HashMap();

  /**
   * Constructor
   */
  private SystemProperties()
  {
    // read in the system properties
    String directory = "data/";
    String filename = "buildtime";
    // Looked up on the system class path; if the resource is absent the URL is null, openStream
    // then throws, and the catch below leaves the entry unset, so get returns null.
    URL url = ClassLoader.getSystemResource(directory + filename);
    try
    {
      InputStream inStream = url.openStream();
      BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
      String buildStamp;
      buildStamp = in.readLine();
      in.close();
      put(PROP_BUILDSTRING, buildStamp);
    } catch (Exception e)
    {
      // any error just leaves the build stamp unset.
    }
  }

  public void put(String key, Object value)
  {
    map.put(key, value);
  }

  public Object get(String key)
  {
    return map.get(key);
  }

}
