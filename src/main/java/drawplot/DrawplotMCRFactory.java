package drawplot;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Provides the factory interface for obtaining instances of 
 * the MATLAB Runtime and associated native components.
 * 
 */
public class DrawplotMCRFactory   {
    /**
     * The MATLAB CTF component identifier.
     */
    private static final String sComponentId = "drawplot_A7209B71FF209589E174D90F420276F5";
    /**
     * The MATLAB CTF component name.
     */
    private static final String sComponentName = "drawplot";
    /**
     * A private constructor as no instances of this class should be created.
     */
    private DrawplotMCRFactory()   { }

    /**
     * The single default (extract to cache) based MWComponentOptions instance.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(new Object[] {MWCtfExtractLocation.EXTRACT_TO_CACHE,
                                             new MWCtfClassLoaderSource(DrawplotMCRFactory.class) });

    /**
     * Returns an instance of the MATLAB Runtime associated with the configured
     * CTF archive.
     * 
     * @param componentOptions The component specific MATLAB Runtime options.
     * @return An instance of the MATLAB Runtime associated with the configured
     *         CTF archive.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {

        // If no CTF archive was specified, then properly populate the CTF archive
        // source portion of the component options with the default.
        if (null == componentOptions.getCtfSource()) {
            // The CTF source is set on a new options object built from the caller's, not on the
            // caller's own object. This branch runs only when no CTF source was given. A null
            // componentOptions fails with NullPointerException in the check above.
            componentOptions = new MWComponentOptions(componentOptions);
            // The caller's other settings stay as they are. Only the missing source is filled in,
            // using the class-loader source, which reads the archive through DrawplotMCRFactory's
            // class loader.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        
        return MWMCR.newInstance(componentOptions, 
                                 DrawplotMCRFactory.class, 
                                 sComponentName, 
                                 sComponentId, 
                                 new int[]{9,6,0});
    }
    
    /**
     * Returns an instance of the MATLAB Runtime associated with the configured
     * CTF archive using the default component options.
     * 
     * @return An instance of the MATLAB Runtime associated with the configured
     *         CTF archive and the default component options.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException {
        // The default options extract to the cache and load the archive through this class's class
        // loader. One shared instance serves every call.
        return newInstance(sDefaultComponentOptions);
    }
}
