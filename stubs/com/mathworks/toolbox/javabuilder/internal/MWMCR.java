/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An instance of the MATLAB Runtime: one GNU Octave process that runs the
 * functions of the component's extracted CTF archive.
 */
public class MWMCR
{
    /**
     * Ends Octave's answer to each call; the call's error message follows it.
     */
    private static final String END_MARKER = "<<drawplot-end>>";

    private final Writer fIn;
    private final BufferedReader fOut;

    private MWMCR(Path folder) throws IOException
    {
        Process octave = new ProcessBuilder("octave", "--no-gui", "--quiet", "--path", folder.toString())
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        fIn = new OutputStreamWriter(octave.getOutputStream(), StandardCharsets.UTF_8);
        fOut = new BufferedReader(new InputStreamReader(octave.getInputStream(), StandardCharsets.UTF_8));
    }

    /**
     * Extracts the component's CTF archive into
     * <code>&lt;extract location&gt;/&lt;component id&gt;</code> and starts Octave on it.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version) throws MWException
    {
        Path folder = Paths.get(options.getExtractLocation().getDirectory(), componentId);
        try (ZipInputStream ctf = new ZipInputStream(options.getCtfSource().open(componentName))) {
            for (ZipEntry entry; (entry = ctf.getNextEntry()) != null; ) {
                Path file = folder.resolve(entry.getName());
                Files.createDirectories(file.getParent());
                if (!entry.isDirectory()) {
                    Files.copy(ctf, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return new MWMCR(folder);
        } catch (IOException e) {
            throw new MWException("Cannot start the MATLAB Runtime for " + componentName + ": " + e);
        }
    }

    /**
     * Returns the inputs as a list.
     */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the function with the inputs, then draws its figures; what it prints goes to System.out.
     */
    public void invoke(List<?> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        // lhs is ignored in this stub, so no outputs are returned; javabuilder fills lhs with the
        // function's outputs.
        StringJoiner args = new StringJoiner(", ", signature.name + "(", ")");
        for (Object arg : rhs) {
            args.add(toOctave(arg));
        }
        System.out.print(eval(args + "; drawnow"));
    }

    /**
     * Calls the function with the command-line arguments as char arrays, then
     * returns once every figure it opened has been closed.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(null, Arrays.asList(args), signature);
        while (!eval("pause(0.2); disp(numel(get(0, 'children')))").trim().equals("0")) {
            // the figures are still open
        }
    }

    /**
     * Ends Octave, which closes its figures: Octave quits at the end of its input.
     */
    public void dispose()
    {
        try {
            fIn.close();
        } catch (IOException e) {
            // Octave has already ended
        }
    }

    /**
     * Runs Octave code and returns what it printed.
     */
    private synchronized String eval(String code) throws MWException
    {
        StringBuilder out = new StringBuilder();
        try {
            fIn.write("try, " + code + "; msg = ''; catch err, msg = err.message; end, printf('\\n" + END_MARKER
                      + "%s\\n', msg); fflush(stdout);\n");
            fIn.flush();
            for (String line; (line = fOut.readLine()) != null; out.append(line).append('\n')) {
                if (line.startsWith(END_MARKER)) {
                    if (line.length() > END_MARKER.length()) {
                        throw new MWException(line.substring(END_MARKER.length()));
                    }
                    return out.substring(0, Math.max(out.length() - 1, 0));
                }
            }
        } catch (IOException e) {
            // Octave has ended
        }
        throw new MWException("The MATLAB Runtime has ended");
    }

    /**
     * Writes a Java value as an Octave value: a String as a char array, an array as a matrix, null as [].
     */
    private static String toOctave(Object value)
    {
        if (value == null) {
            return "[]";
        }
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (!value.getClass().isArray()) {
            return value.toString();
        }
        boolean rows = value.getClass().getComponentType().isArray();
        StringJoiner matrix = new StringJoiner(rows ? "; " : ", ", "[", "]");
        for (int i = 0; i < Array.getLength(value); i++) {
            matrix.add(toOctave(Array.get(value, i)));
        }
        return matrix.toString();
    }
}
