/*
 * Stand-in for the web-service stack's packaging API (no registry serves it): only the members the
 * server calls. It writes Apache Axis2 service archives (META-INF/services.xml plus the WSDL).
 */
package com.zallador.wsstack.packaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * A service archive (.aar) to deploy: its services descriptor and WSDL files, all written under
 * META-INF/ as Axis2 reads them.
 */
public class DeploymentPackage
{
    private ServicesDescriptor m_servicesDescriptor;
    private final List<File> m_wsdls = new ArrayList<File>();

    public void setServicesDescriptor(ServicesDescriptor servicesDescriptor)
    {
        m_servicesDescriptor = servicesDescriptor;
    }

    public ServicesDescriptor getServicesDescriptor()
    {
        return m_servicesDescriptor;
    }

    public void addWSDL(File wsdl)
    {
        m_wsdls.add(wsdl);
    }

    /**
     * Writes the archive to the file, replacing it.
     */
    public void generateArchive(File archive) throws IOException
    {
        if (m_servicesDescriptor == null)
        {
            throw new IOException("The archive has no services descriptor");
        }
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        try
        {
            zip.putNextEntry(new ZipEntry("META-INF/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("META-INF/services.xml"));
            m_servicesDescriptor.write(zip);
            zip.closeEntry();
            for (File wsdl : m_wsdls)
            {
                zip.putNextEntry(new ZipEntry("META-INF/" + wsdl.getName()));
                InputStream in = new FileInputStream(wsdl);
                try
                {
                    in.transferTo(zip);
                }
                finally
                {
                    in.close();
                }
                zip.closeEntry();
            }
        }
        catch (XMLStreamException ex)
        {
            throw new IOException("Cannot write services.xml: " + ex.getMessage(), ex);
        }
        finally
        {
            zip.close();
        }
    }
}
