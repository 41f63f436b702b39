/*
 * Converts platform geocoder Address results into the app's GeoAddress, and checks whether an
 * Address is complete enough to use. Country ids come from a static map supplied through
 * setCountries. States come from a static map that initializeStates loads once from a JSON asset.
 * Both must be in place before convertToValidAddress runs, because getState and getCountry read
 * them directly. convertToValidAddress builds the street line, resolves the state code by name,
 * and picks the country id and name, falling back to the "Other" entry or to the United States
 * when the state belongs there.
 */
package net.sydelor.app.util;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.sydelor.app.common.domain.Country;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.State;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;

public class AddressUtils {

    private static final Logger log = Logger.getLogger(AddressUtils.class);

    public static final String USA_COUNTRY_NAME = "United States";
    public static final String USA_COUNTRY_CODE = "USA";
    private static final String NON_MATCHED_COUNTRY = "Other";
    private static final String CANADA = "Canada";
    private static final String DEFAULT_STREET = "Unnamed Road";
    private static final String FILE_NAME_STATE_JSON = "states.json";

    /**
     * Maps country names to ids; it must contain the "Other" and "United States" keys for
     * getCountry's fallbacks to yield ids.
     */
    private static Map<String, Integer> countries;
    private static Map<String, State> states;

    public static Map<String, Integer> getCountries() {
        return countries;
    }

    public static void setCountries(Map<String, Integer> countries) {
        AddressUtils.countries = countries;
    }

    public static Map<String, State> getStates() {
        return states;
    }

    /**
     * The load runs only while states is still null, so repeated calls are cheap and a failed or
     * empty load is retried on the next call.
     */
    public static void initializeStates(Context context) {
        if (states == null) {
            parseStateJsonFromAsset(context);
        }
    }

    public static GeoAddress convertToValidAddress(Address address) {
        String featureName = address.getFeatureName();
        String thoroughfare = address.getThoroughfare();
        String city = address.getLocality();
        String postalCode = address.getPostalCode();

        State state = getState(address.getAdminArea());

        GeoAddress validAddress = new GeoAddress();
        validAddress.setStreet1(getFormattedStreet1(featureName, thoroughfare, city, postalCode));
        validAddress.setCity(city);
        validAddress.setState(state != null ? state.getCode() : null);
        validAddress.setZip(address.getPostalCode());
        validAddress.setStreet2(address.getSubLocality());
        validAddress.setCountry(getCountry(address.getCountryName(), state));

        return validAddress;
    }

    /**
     * Prefixes featureName only when it is not just a repeat of the thoroughfare, city or postal
     * code. For example, "221" with "Main St" gives "221 Main St", while "Main St" with "Main St"
     * gives "Main St". With no usable thoroughfare the result is "Unnamed Road".
     */
    private static String getFormattedStreet1(
            String featureName,
            String thoroughfare,
            String city,
            String postalCode
    ) {
        return StringUtils.isNotEmpty(featureName)
                && !featureName.equals(thoroughfare)
                && !featureName.equals(postalCode)
                && !featureName.equals(city)
                ? StringUtils.joinWithDelimiter(" ", featureName, thoroughfare)
                : StringUtils.isNotEmpty(thoroughfare) ? thoroughfare : DEFAULT_STREET;
    }

    /**
     * Locality and country are always required. Countries whose lowercase name contains "united
     * states" also need a state and a ZIP that passes isValidZip, and "canada" needs a state and
     * any non-null postal code. Every other country passes.
     */
    public static boolean isValidAddress(Address address) {
        String countryName = address.getCountryName();
        if (address.getLocality() == null || countryName == null) {
            return false;
        } else if (countryName.toLowerCase().contains(USA_COUNTRY_NAME.toLowerCase())) {
            return address.getAdminArea() != null && isValidZip(address.getPostalCode());
        } else if (countryName.toLowerCase().contains(CANADA.toLowerCase())) {
            return address.getAdminArea() != null && address.getPostalCode() != null;
        }
        return true;

    }

    /**
     * Accepts "12345" and "12345-6789", and also "X1234" or "x1234" because an X is allowed as the
     * first character of a five-character code. A dash is allowed only at index 5, and
     * ten-character codes must have it there.
     */
    private static boolean isValidZip(String postalCode) {
        if (postalCode == null || postalCode.trim().equals("")) return false;
        if (postalCode.length() != 5 && postalCode.length() != 10) return false;

        if (postalCode.length() > 5 && postalCode.charAt(5) != '-') return false;

        for (int i = 0; i < postalCode.length(); i++) {
            if (!(Character.isDigit(postalCode.charAt(i))) &&
                    !(i == 0 && postalCode.length() == 5 && (postalCode.charAt(i) == 'x' || postalCode.charAt(i) == 'X')) &&
                    !(postalCode.charAt(i) == '-' && i == 5)) return false;
        }

        return true;
    }

    /**
     * Uppercases and trims the admin area before the lookup, so only entries whose asset names are
     * stored in that form can match.
     */
    @Nullable
    private static State getState(String stateName) {
        if (StringUtils.isEmpty(stateName)) return null;
        return states.get(stateName.toUpperCase().trim());
    }

    /**
     * Traces: "United States" is found in the map, is rewritten to "USA", and keeps its own id. An
     * unknown name such as "Deutschland" gets the "Other" id and name, unless the resolved state's
     * country is "USA", in which case the United States id and the name "USA" are used. A missing
     * id becomes 0.
     */
    private static Country getCountry(String countryName, State state) {
        Country country = new Country();

        Integer countryId = countries.containsKey(countryName)
                ? countries.get(countryName)
                : countries.get(NON_MATCHED_COUNTRY);
        String actualCountryName = NON_MATCHED_COUNTRY;

        if (countryName != null && countryName.contains(USA_COUNTRY_NAME)) {
            countryName = USA_COUNTRY_CODE;
        }

        if (Objects.equals(countryId, countries.get(NON_MATCHED_COUNTRY))
                && state != null && USA_COUNTRY_CODE.equals(state.getCountry())) {

            countryId = countries.get(USA_COUNTRY_NAME);
            actualCountryName = USA_COUNTRY_CODE;
        } else if (!Objects.equals(countryId, countries.get(NON_MATCHED_COUNTRY))) {
            actualCountryName = countryName;
        }

        country.setId(countryId != null ? countryId : 0);
        country.setName(actualCountryName);

        return country;
    }

    /**
     * Only JSON parse errors are caught and logged. Map keys are each state's name exactly as in
     * the asset, and a later duplicate name replaces the earlier one.
     */
    private static void parseStateJsonFromAsset(Context context) {
        try {
            String jsonString = AssetUtils.getJsonFromAsset(context, FILE_NAME_STATE_JSON);

            if (!TextUtils.isEmpty(jsonString)) {
                ObjectMapper objectMapper = new ObjectMapper();

                List<State> stateList = (List<State>) objectMapper.readValue(jsonString,
                        new TypeToken<List<State>>() {
                        }.getType());
                Map<String, State> stateMap = new HashMap<>();

                for (State state : stateList) {
                    stateMap.put(state.getName(), state);
                }

                states = stateMap;
            }
        } catch (JsonParseException e) {
            log.warn("Exception on parsing state json: ", e);
        }
    }

}
